package cn.evmerix.base.region;

import android.content.Context;

import cn.evmerix.data.data.DataInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The region database: the asset region.db is copied once into the app's database folder, and
 * DB_FIle is its path there.
 */
public class RegionInit {
    public static String DB_FIle = prepare(DataInterface.context);

    static String prepare(Context context) {
        File file = context.getDatabasePath("region.db");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("region.db"); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                file.delete();
                throw new IllegalStateException("region database not copied", e);
            }
        }
        return file.getPath();
    }
}
