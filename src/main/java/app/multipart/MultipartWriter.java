/*
 * Writes a multipart message body to a stream and can report the body's length beforehand. Parts
 * are collected with addPart. writeTo then emits, for each part, an opening boundary line, its
 * headers in the form chosen by mode, a blank line, the body and a line break, and ends with the
 * closing boundary marker. getContentLength runs the same framing code without bodies into memory
 * and adds the bodies' declared lengths, so the two methods agree only while writeParts frames
 * both passes identically.
 */
package app.multipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public final class MultipartWriter {

    /**
     * The delimiters are encoded once with the default charset and reused for every write.
     */
    private static final ByteArrayBuffer FIELD_SEP = toBuffer(CharsetConstants.DEFAULT_CHARSET, ": ");
    private static final ByteArrayBuffer CR_LF = toBuffer(CharsetConstants.DEFAULT_CHARSET, "\r\n");
    private static final ByteArrayBuffer TWO_DASHES = toBuffer(CharsetConstants.DEFAULT_CHARSET, "--");

    private final String subType;
    private final Charset charset;
    private final String boundary;
    private final List<Part> parts;
    private final int mode;

    /**
     * A null boundary is rejected here because writeParts encodes it for every part. A mode other
     * than 1 or 2 makes writeParts emit no header lines at all.
     */
    public MultipartWriter(String subType, String boundary, int mode) {
        if (boundary == null)
            throw new IllegalArgumentException("Multipart boundary may not be null");
        this.subType = subType;
        this.charset = CharsetConstants.DEFAULT_CHARSET;
        this.boundary = boundary;
        this.parts = new ArrayList<>();
        this.mode = mode;
    }

    /**
     * Returns the live list rather than a copy, so parts added through it are written and counted
     * too.
     */
    public final List<Part> getParts() {
        return this.parts;
    }

    public final void addPart(Part part) {
        this.parts.add(part);
    }

    /**
     * Copies exactly remaining() bytes, starting at the buffer's position, out of the backing
     * array, so any spare capacity the encoder left in that array is not included.
     */
    private static ByteArrayBuffer toBuffer(Charset charset, String s) {
        ByteBuffer bytebuffer = charset.encode(CharBuffer.wrap(s));
        ByteArrayBuffer bytearraybuffer = new ByteArrayBuffer(bytebuffer.remaining());
        bytearraybuffer.append(bytebuffer.array(), bytebuffer.position(), bytebuffer.remaining());
        return bytearraybuffer;
    }

    private static void writeBuffer(ByteArrayBuffer bytearraybuffer, OutputStream outputstream)
            throws IOException {
        outputstream.write(bytearraybuffer.buffer(), 0, bytearraybuffer.length());
    }

    private static void writeEncoded(String s, Charset charset, OutputStream outputstream)
            throws IOException {
        writeBuffer(toBuffer(charset, s), outputstream);
    }

    private static void writeASCII(String s, OutputStream outputstream)
            throws IOException {
        writeBuffer(toBuffer(CharsetConstants.DEFAULT_CHARSET, s), outputstream);
    }

    /**
     * Writes one header line as name, ": ", value and CRLF, so "Content-Type" with "text/plain"
     * becomes "Content-Type: text/plain\r\n".
     */
    private static void writeField(FormField formfield, Charset charset,
                                   OutputStream outputstream) throws IOException {
        writeEncoded(formfield.getName(), charset, outputstream);
        writeBuffer(FIELD_SEP, outputstream);
        writeEncoded(formfield.getValue(), charset, outputstream);
        writeBuffer(CR_LF, outputstream);
    }

    /**
     * When writeContent is false, only the bodies are left out; every delimiter and header is
     * still written, which lets getContentLength measure the framing alone.
     */
    private void writeParts(int mode, OutputStream outputstream, boolean writeContent)
            throws IOException {
        final Charset charset = this.charset;
        final ByteArrayBuffer boundaryBytes = toBuffer(charset, this.boundary);
        for (Iterator<Part> iterator = this.parts.iterator(); iterator.hasNext();) {
            Part part = iterator.next();
            writeBuffer(TWO_DASHES, outputstream);
            writeBuffer(boundaryBytes, outputstream);
            writeBuffer(CR_LF, outputstream);
            HeaderList headerList = part.getHeader();
            // mode 1 writes every header field, mode 2 only Content-Disposition and Content-Type
            switch (mode) {
                case 1:
                    Iterator<FormField> iterator2 = headerList.iterator();
                    while (iterator2.hasNext()) {
                        FormField formField = iterator2.next();
                        writeField(formField, charset, outputstream);
                    }
                    break;
                // In mode 2, Content-Type is written only when the body reports a MIME type. Only
                // the field values returned by getField are written, not the name and separator
                // that writeField adds.
                case 2:
                    writeEncoded(part.getHeader().getField("Content-Disposition"), charset, outputstream);
                    if (part.getBody().getMimeType() != null)
                        writeEncoded(part.getHeader().getField("Content-Type"), charset, outputstream);
                    break;
            }
            writeBuffer(CR_LF, outputstream);
            if (writeContent)
                part.getBody().writeTo(outputstream);
            writeBuffer(CR_LF, outputstream);
        }

        // The closing delimiter is "--", the boundary, "--" and CRLF; for boundary "xyz" that is
        // "--xyz--\r\n". It is written once even when the list has no parts.
        writeBuffer(TWO_DASHES, outputstream);
        writeBuffer(boundaryBytes, outputstream);
        writeBuffer(TWO_DASHES, outputstream);
        writeBuffer(CR_LF, outputstream);
    }

    public final void writeTo(OutputStream outputstream) throws IOException {
        writeParts(this.mode, outputstream, true);
    }

    /**
     * A body with a negative length makes the total unknown, so -1 is returned before any framing
     * is measured. Example: bodies of 10 and 20 bytes with 150 bytes of framing give 180.
     */
    public final long getContentLength() {
        long contentLen = 0L;
        Part mpart;
        long len;
        for (Iterator<Part> iterator = this.parts.iterator(); iterator
                .hasNext();) {
            mpart = iterator.next();
            len = mpart.getBody().getContentLength();
            if (len < 0L)
                return -1L;
            contentLen += len;
        }

        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        try {
            this.writeParts(this.mode, bytearrayoutputstream, false);
            byte bytes[] = bytearrayoutputstream.toByteArray();
            long l1 = contentLen + (long) bytes.length;
            return l1;
        } catch (IOException ioexception) {
            return -1L;
        }
    }
}
