package app.signing;

import android.util.Base64;

import java.nio.charset.Charset;

public final class JsonEncryptor {

    /**
     * Encodes the JSON text for transport as Base64 of its UTF-8 bytes, on one line.
     */
    public static String encrypt(String json) throws Exception {
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
