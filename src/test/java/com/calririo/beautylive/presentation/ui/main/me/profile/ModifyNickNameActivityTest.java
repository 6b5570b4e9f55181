/*
 * Drives the nickname editor against the local server that the shared base starts. It opens the
 * screen with a starting nickname, enters a new one padded with spaces and saves. It then checks
 * three things: the server's record for user 2, the activity's result code and the nickname result
 * extra.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.app.Activity;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameActivityTest extends WalletTestBase {

    @Test
    public void aNewNicknameIsStoredAndReturned() throws Exception {
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class,
                ModifyNickNameActivity.createIntent(RuntimeEnvironment.getApplication(), "阿强")).setup().get();
        // The field is filled from the intent's nickname, so the first assertion shows the screen
        // starts with the value passed to createIntent.
        EditText value = (EditText) activity.findViewById(R.id.modify_et_value);
        assertEquals("阿强", value.getText().toString());
        // The spaces around the new name test trimming: the assertions below expect the bare name
        // both on the server and in the result intent.
        value.setText(" 强哥 ");
        tap(activity.findViewById(R.id.modify_save));
        // Saving waits on a server answer that arrives on other threads, so the test polls until
        // the activity finishes before reading anything back.
        await(activity::isFinishing);
        assertEquals("强哥", me.get("nickname").getAsString());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("强哥", shadow.getResultIntent().getStringExtra(ModifyPersonalInfoActivity.RESULT_NICKNAME));
    }
}
