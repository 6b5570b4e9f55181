package app.multipart;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart body: its header fields and its content.
 */
public final class Part {

    public interface Body {
        String getMimeType();

        /**
         * The length in bytes, or a negative number when it is unknown.
         */
        long getContentLength();

        void writeTo(OutputStream out) throws IOException;
    }

    private final HeaderList header;
    private final Body body;

    public Part(HeaderList header, Body body) {
        this.header = header;
        this.body = body;
    }

    public HeaderList getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }
}
