package app.multipart;

import java.nio.charset.Charset;

public final class CharsetConstants {
    /**
     * Multipart framing and header names are ASCII.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("US-ASCII");

    private CharsetConstants() {
    }
}
