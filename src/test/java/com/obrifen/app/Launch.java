/*
 * Boots the app once and reports what it shows. An optional login comes first, so the launcher
 * screen starts with a saved session. The launcher intent is resolved from the package manager and
 * its activity created. If that activity finishes during create, the intent it started is built in
 * its place. The survivor runs through the rest of its lifecycle, the looper is pumped, and the
 * visible texts and a PNG of the decor view are written out before the server stops.
 */
package com.obrifen.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Server;

import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in server, then the manifest's launcher activity under Robolectric; prints the
 * visible texts and saves a screenshot to target/screen.png. With -Dphone=... -Dpassword=... it logs in first.
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dphone=13800000002 -Dpassword=qiang456]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Started before the login, since the login is itself a request to this server.
        Server server = Server.startLocal();
        String phone = System.getProperty("phone");
        if (phone != null) {
            // If no password property is given, getProperty returns null and that null is passed
            // to login.
            LoginInfo info = SourceFactory.create().login(phone, System.getProperty("password")).toBlocking().single().getData();
            LocalDataManager.getInstance().saveLoginInfo(info);
        }
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // getComponent below would then throw.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // As a user who has granted what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Only onCreate runs here, so a screen that finishes at once can be swapped out before
        // start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).create();
        // A screen that finishes in onCreate hands over to the one it started.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Only one handover is followed; if the next screen also finishes in onCreate, it is still
        // the one shown.
        if (controller.get().isFinishing() && next != null) {
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create();
        }
        // postCreate(null) passes no saved state, as on a fresh start.
        Activity activity = controller.start().postCreate(null).resume().visible().get();
        // 100 rounds of idling plus a 20 ms sleep give background responses about two seconds to
        // arrive and be handled.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // Math.max keeps each side at least 1, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Under the class's NATIVE graphics mode, draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        server.stop();
    }

    private static void print(View view) {
        // A hidden view, or one with no on-screen area, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out; the rest print indented by two spaces, in depth-first tree
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
