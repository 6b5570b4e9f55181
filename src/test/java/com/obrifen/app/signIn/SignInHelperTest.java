/*
 * Checks daily sign-in: the helper shows a dialog with a sign-in button, signing in stores one row
 * and lifts the coin balance both on the server and in the local login cache, and a second call
 * only shows a toast.
 */
package com.obrifen.app.signIn;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.calririo.beautylive.domain.LocalDataManager;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest extends WalletTestBase {

    @Test
    public void signingInIsStoredAndTheNextReadShowsTodaySigned() throws Exception {
        // Gives every media source empty media info, so ShadowMediaPlayer accepts sources it has
        // no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SignInHelper().getSignInfo(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog list = ShadowDialog.getLatestDialog();
        TextView signIn = (TextView) list.findViewById(R.id.sign_in_list_btn);
        assertEquals("签到", signIn.getText().toString());
        tap(signIn);
        await(() -> server.state.table("signIns").size() == 1);
        // The balance reaches 130 in the local login cache and on the server's user object alike.
        await(() -> LocalDataManager.getInstance().getLoginInfo().getTotalBalance() == 130);
        assertEquals(130, me.get("coinBalance").getAsInt());
        // Waits until the list dialog has been replaced and the newest dialog is hidden.
        await(() -> ShadowDialog.getLatestDialog() != list && !ShadowDialog.getLatestDialog().isShowing());

        // A second call shows a toast instead of the dialog and writes no second sign-in row.
        new SignInHelper().getSignInfo(activity);
        await(() -> "今日已签到过，明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isShowing());
        assertEquals(1, server.state.table("signIns").size());
    }
}
