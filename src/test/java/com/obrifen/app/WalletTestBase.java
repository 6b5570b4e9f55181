package com.obrifen.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Server;

import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.SpHelper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server and signs in as user 2 (阿强). */
public abstract class WalletTestBase {
    protected Server server;
    protected JsonObject me;

    @Before
    public void startServer() throws Exception {
        // Assigned before the login data below is saved and before any screen under test is built.
        DataInterface.context = RuntimeEnvironment.getApplication();
        server = Server.startLocal();
        me = server.state.find("users", "id", 2);
        // The token comes from the server's own state, so requests carrying it are accepted as
        // user 2.
        String token = server.state.issueToken(me);
        // totalBalance is copied from the stored coinBalance, so the balance the app shows matches
        // the server's.
        SpHelper.saveData("loginInfo", "{\"token\":\"" + token + "\",\"userId\":\"2\",\"totalBalance\":" + me.get("coinBalance") + "}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 500 rounds, at least five seconds, and the final assert then reports the
        // failure. Both idle calls run what the server's threads posted.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("condition reached", condition.call());
    }

    /** Taps the view as a user would: it must be shown and laid out with a size first. */
    public static void tap(View v) {
        // Idles first so pending layout runs before the size check. A hidden or zero-size view
        // fails instead of being clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown", v.isShown());
        assertTrue("laid out " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /** The shown texts under the view, each followed by '|'. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A shown TextView with empty text still adds a lone '|'.
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
