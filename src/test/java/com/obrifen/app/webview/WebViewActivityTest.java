/*
 * Robolectric tests of WebViewActivity that call the shadow WebView's chrome client by hand. The
 * first test starts the activity from the intent that loadUrl fires and checks the loaded URL. It
 * then checks that the progress bar shows at 40 and hides at 100, by which point a javascript: URL
 * has also been loaded. The second test shows a custom view and checks that the first back press
 * hides it and only the second one finishes the activity.
 */
package com.obrifen.app.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrifen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void bannerPageLoadsAndShowsWhenDone() {
        Activity host = Robolectric.setupActivity(Activity.class);
        WebViewActivity.loadUrl(host, "http://127.0.0.1/banner.html", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://127.0.0.1/banner.html", web.getLastLoadedUrl());

        // Robolectric's WebView loads no pages, so the test drives progress by calling
        // onProgressChanged directly.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_progress).getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_progress).getVisibility());
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
    }

    @Test
    public void backLeavesFullScreenVideoBeforeClosing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("mUrl", "http://127.0.0.1/v.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        final boolean[] hidden = {false};
        // The callback records whether the back press reached onCustomViewHidden.
        shadowOf(activity.webView).getWebChromeClient().onShowCustomView(new View(activity), () -> hidden[0] = true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_fullView).getVisibility());
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, activity.findViewById(R.id.video_fullView).getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
