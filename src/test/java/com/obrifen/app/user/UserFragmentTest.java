package com.obrifen.app.user;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.me.sublist.SubListActivity;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends WalletTestBase {

    @Test
    public void theCentreShowsAndSavesMyProfileAndCounters() throws Exception {
        me.addProperty("nickname", "强哥");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView name = (TextView) fragment.getView().findViewById(R.id.tv_userName);
        await(() -> "强哥".equals(name.getText().toString()));
        assertEquals("2", ((TextView) fragment.getView().findViewById(R.id.tvAttention)).getText().toString());
        assertEquals("0", ((TextView) fragment.getView().findViewById(R.id.tvFans)).getText().toString());
        assertEquals("强哥", LocalDataManager.getInstance().getLoginInfo().getNickname());
        fragment.getView().findViewById(R.id.llAttention).performClick();
        assertEquals(SubListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
