/*
 * Calls DownLoadService.download directly against a local backend and checks the file and the
 * ACTION_END broadcast. start registers a local receiver for ACTION_END only, and its list lets
 * each test check whether the download ended. One test downloads an existing APK, and the other
 * requests a missing one and expects neither a file nor a broadcast.
 */
package com.calririo.beautylive.util.upapk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import backend.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
    private Server server;
    /**
     * Holds only ACTION_END broadcasts, given the filter registered below.
     */
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = Server.startLocal();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("ACTION_END"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theApkIsSavedAndTheEndIsBroadcast() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "obrifen");
        // Calling download directly keeps it on the test thread, without the thread onStartCommand
        // would start.
        Robolectric.setupService(DownLoadService.class).download("http://live.example/download/obrifen.apk", file);
        // Idling the main looper delivers the local broadcasts sent during the download.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.length() > 0);
        // The last broadcast received is the end of the download.
        assertEquals("ACTION_END", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aMissingFileEndsNothing() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing");
        // The server rejects this path, so download returns before opening the file.
        Robolectric.setupService(DownLoadService.class).download("http://live.example/download/none.apk", file);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        // No ACTION_END follows a failed response.
        assertTrue(sent.isEmpty());
    }
}
