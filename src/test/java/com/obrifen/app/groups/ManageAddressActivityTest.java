package com.obrifen.app.groups;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageAddressActivityTest extends WalletTestBase {

    @Test
    public void badPhoneIsRefusedAndAGoodOneIsPickedForAnOrder() throws Exception {
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_get_goods_name)).setText("小王");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("2380000000");
        // Called directly with the chosen region, as the region picker would call it.
        add.onSelect(19, 234, 2040, "广东省", "广州市", "天河区");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("体育西路2号");
        // The ten-digit phone is refused with a toast, and nothing is sent.
        tap(add.findViewById(R.id.headRightButton));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13912345678");
        tap(add.findViewById(R.id.headRightButton));
        await(() -> add.isFinishing());
        // The stored full address is province, city, district and street joined with no separator.
        assertEquals("广东省广州市天河区体育西路2号", server.state.find("addresses", "mobile", "13912345678").get("complete_address").getAsString());

        Intent starter = new Intent(add, SubmitOrderActivity.class).putExtra("EXTRAS_BEAN", server.state.find("goods", "id", 20).toString());
        final SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, starter.putExtra("REQUEST_TYPE", 110)).setup().get();
        final TextView address = (TextView) submit.findViewById(R.id.address);
        // The order screen first shows the address that was already stored.
        await(() -> address.getText().toString().endsWith("中山路1号"));
        tap(submit.findViewById(R.id.select_address_view));
        Intent pick = shadowOf(submit).getNextStartedActivity();
        final ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class, pick).setup().get();
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // The list has the earlier address and the one just added, which is the second row.
        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1).findViewById(R.id.rl_normal_address);
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.tv_user_phonenum)).getText().toString());
        tap(row);
        assertTrue(manage.isFinishing());
        // Passes the address screen's result back, as the system would on return.
        shadowOf(submit).receiveResult(pick, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // Picking the row replaces the shown address with the new one.
        assertEquals("收货地址：广东省广州市天河区体育西路2号", address.getText().toString());
    }
}
