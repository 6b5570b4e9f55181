/*
 * Helpers that encrypt parameters as JSON, sign sorted key-value pairs and count 512 KB file
 * chunks.
 */
package app.signing;

import cn.jpush.im.android.f.l;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public final class SignUtils {

    public static String encodeParams(Map<String, Object> paramMap)
            throws Exception {
        return JsonEncryptor.encrypt(new JSONObject(paramMap).toString());
    }

    /**
     * Keys are sorted so that equal maps give equal input to l.a; for {b=2, a=1} and key "k", the
     * input is "a1b2k".
     */
    public static String signParams(Map<String, Object> map, String secretKey) {
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer buffer = new StringBuffer("");
        for (Object key : keys) {
            buffer.append(key).append(map.get(key));
        }
        buffer.append(secretKey);
        return l.a(
                buffer.toString().getBytes()).toLowerCase();
    }

    /**
     * Rounds up: 1,200,000 bytes is 2 full 524,288-byte chunks plus 151,424 bytes, giving 3. An
     * empty file gives 0.
     */
    public static int countChunks(File file) throws Exception {
        final int chunkSize = 512 * 1024;
        int incomplete = (int) (file.length() % chunkSize); // 余数
        int complete = (int) (file.length() / chunkSize);
        if (incomplete != 0) {
            return complete + 1;
        } else {
            return complete;
        }
    }

}
