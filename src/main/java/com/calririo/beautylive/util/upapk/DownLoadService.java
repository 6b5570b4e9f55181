/*
 * Downloads a file over HTTP on a worker thread and reports through app-local broadcasts.
 * onStartCommand reads the URL and the target directory and name from an ACTION_START intent and
 * runs download on a new thread. download streams the body to the file, sends a progress broadcast
 * whenever the whole percentage changes, and sends ACTION_END with the absolute path when the copy
 * finishes. On a failed response it sends nothing, and on an exception it deletes the file.
 */
package com.calririo.beautylive.util.upapk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import cn.evmerix.data.data.DataInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本APK: ACTION_START with downLoadurl, appPath and appName downloads to appPath/appName,
 * broadcasting ACTION_UPDATA with the progress (0-100) and ACTION_END with the file when done, inside the app alone
 * (LocalBroadcastManager).
 */
public class DownLoadService extends Service {
    /**
     * Every download request passes through the DataInterface.TO_SERVER interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(DataInterface.TO_SERVER).build();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or any other action starts nothing.
        if (intent != null && "ACTION_START".equals(intent.getAction())) {
            final String url = intent.getStringExtra("downLoadurl");
            final File file = new File(intent.getStringExtra("appPath"), intent.getStringExtra("appName"));
            // execute() blocks on the network, so the download runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, file);
                    // stopSelf(startId) stops the service only if no newer start has arrived, so
                    // overlapping downloads are not cut short.
                    stopSelf(startId);
                }
            }).start();
        }
        // The service is not restarted after being killed, so an interrupted download is not
        // resumed.
        return START_NOT_STICKY;
    }

    void download(String url, File file) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer returns before the file is opened, so no file and no broadcast are
            // produced.
            if (!response.isSuccessful()) {
                return;
            }
            long total = response.body().contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With total 200 and done 50 this gives 25; an unknown length (-1) reports 0
                    // until the end broadcast.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Sends a broadcast only when the percentage changes, so at most 101 update
                    // broadcasts go out, however many chunks are read.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_UPDATA").putExtra("progress", progress));
                    }
                }
            }
            // Sent only after both streams are closed, so the file is complete when receivers open
            // it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_END").putExtra("path", file.getAbsolutePath()));
        } catch (Exception e) {
            // Any failure removes the partial file, and ACTION_END is not sent.
            file.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only through startService.
        return null;
    }
}
