/*
 * Opens two minimal BaseActivity screens and has one send the finish broadcast, naming the other
 * by its simple class name. The sender must finish, and the named screen must stay open.
 */
package com.calririo.beautylive.presentation.ui.base;

import android.os.Bundle;
import android.os.Looper;

import com.calririo.beautylive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class MainScreen extends BaseActivity {
        /**
         * Any existing layout is enough here; the screen needs no views of its own.
         */
        protected int getLayoutId() { return R.layout.custom_toast; }
        protected void findViews(Bundle savedInstanceState) { }
        protected void init() { }
    }

    /**
     * A separate subclass, so its simple class name differs from the one named in the broadcast.
     */
    public static class LoginScreen extends MainScreen {
    }

    @Test
    public void finishBroadcastClosesAllButTheNamedScreen() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.sendFinishBroadcast(MainScreen.class.getSimpleName());
        // The broadcast is handled only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }
}
