package com.obrifen.app.groups;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.groups.ManageAddressAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageAddressActivityTest extends WalletTestBase {

    @Test
    public void badPhoneIsRefusedAndAGoodOneIsListed() throws Exception {
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_get_goods_name)).setText("小王");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("2380000000");
        add.onSelect(19, 234, 2040, "广东省", "广州市", "天河区");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("体育西路2号");
        add.findViewById(R.id.headRightButton).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13912345678");
        add.findViewById(R.id.headRightButton).performClick();
        await(() -> add.isFinishing());
        assertEquals("广东省广州市天河区体育西路2号", server.state.find("addresses", "mobile", "13912345678").get("complete_address").getAsString());

        ManageAddressActivity.start(add);
        final ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        final ManageAddressAdapter adapter = (ManageAddressAdapter) ((RecyclerView) manage.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> adapter.entities.size() == 2);
        assertEquals("13912345678", String.valueOf(adapter.entities.get(1).mobile));
    }
}
