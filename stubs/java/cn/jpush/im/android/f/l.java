// Stand-in for the JMessage helper l.a(byte[]): the hex MD5 digest of the bytes.
package cn.jpush.im.android.f;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class l {
    public static String a(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
