/*
 * Robolectric tests of the shipping-address screens, run against WalletTestBase's test server. The
 * first test adds an address after a phone check, then picks it on the order screen through
 * ManageAddressActivity and its activity result. The second opens the region dialog and checks the
 * cities and areas offered for the first province. The third seeds extra addresses so the list has
 * to load a second page. Results are checked both on screen and in the server's stored rows.
 */
package com.obrifen.app.groups;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.evmerix.base.region.RegionSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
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
        // Calls the region callback directly instead of opening the dialog; the three names are
        // the ones expected at the front of the saved address.
        add.onSelect(19, 234, 2040, "广东省", "广州市", "天河区");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("体育西路2号");
        // The first save uses a ten-digit number and must be refused with the phone toast.
        tap(add.findViewById(R.id.headRightButton));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13912345678");
        tap(add.findViewById(R.id.headRightButton));
        // A successful save finishes the screen; the server row then holds the region names and
        // the detail joined into complete_address.
        await(() -> add.isFinishing());
        assertEquals("广东省广州市天河区体育西路2号", server.state.find("addresses", "mobile", "13912345678").get("complete_address").getAsString());

        // Goods row 20 is passed as JSON in EXTRAS_BEAN, and REQUEST_TYPE is added on the next
        // line before the activity is built.
        Intent starter = new Intent(add, SubmitOrderActivity.class).putExtra("EXTRAS_BEAN", server.state.find("goods", "id", 20).toString());
        final SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, starter.putExtra("REQUEST_TYPE", 110)).setup().get();
        final TextView address = (TextView) submit.findViewById(R.id.address);
        // Waits until the order screen shows an address already on the server, one with the ending
        // checked here, before the pick begins.
        await(() -> address.getText().toString().endsWith("中山路1号"));
        tap(submit.findViewById(R.id.select_address_view));
        // Uses the intent the order screen started, so the manage screen gets exactly the extras
        // the order screen sends.
        Intent pick = shadowOf(submit).getNextStartedActivity();
        final ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class, pick).setup().get();
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // Two rows: the address that was already there and the one just added, which is the second
        // child.
        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1).findViewById(R.id.rl_normal_address);
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.tv_user_phonenum)).getText().toString());
        tap(row);
        // Tapping a row here returns it as the result and finishes the screen.
        assertTrue(manage.isFinishing());
        // Delivers that result back to the order screen, whose address label should then show the
        // new address.
        shadowOf(submit).receiveResult(pick, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertEquals("收货地址：广东省广州市天河区体育西路2号", address.getText().toString());
    }

    @Test
    public void theRegionPickerOffersTheCitiesAndAreasOfTheShownProvince() throws Exception {
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        tap(add.findViewById(R.id.rl_city_select));
        await(() -> add.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        AlertDialog dialog = (AlertDialog) ((RegionSelectDialog) add.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        NumberPicker province = (NumberPicker) dialog.findViewById(R.id.provinceView);
        NumberPicker city = (NumberPicker) dialog.findViewById(R.id.cityView);
        NumberPicker area = (NumberPicker) dialog.findViewById(R.id.areaView);
        // The picker starts on the province at its current index, read from the displayed values.
        assertEquals("北京市", province.getDisplayedValues()[province.getValue()]);
        // region.db: 北京市 holds the city 北京市, which holds four areas.
        assertArrayEquals(new String[]{"北京市"}, city.getDisplayedValues());
        assertArrayEquals(new String[]{"东城区", "西城区", "朝阳区", "海淀区"}, area.getDisplayedValues());
        // Confirming with the first city and first area writes the three names, joined without
        // separators, into the city field.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        final TextView chosen = (TextView) add.findViewById(R.id.tv_city_content);
        await(() -> "北京市北京市东城区".equals(chosen.getText().toString()));
    }

    @Test
    public void scrollingToTheEndLoadsTheAddressesPastTheFirstTwenty() throws Exception {
        // Adds 24 copies of address 1 with phones 13900000000 + i and is_default 0, so together
        // with the original there are 25 addresses.
        for (int i = 2; i <= 25; i++) {
            // Reparsed on every pass so that each insert gets its own object rather than the same
            // one changed in place.
            JsonObject address = new JsonParser().parse(server.state.find("addresses", "id", 1).toString()).getAsJsonObject();
            address.addProperty("mobile", String.valueOf(13900000000L + i));
            address.addProperty("is_default", 0);
            server.state.insert("addresses", address);
        }
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerView);
        // The adapter holds one item more than the addresses loaded: 21 for the first 20, and
        // later 26 for all 25.
        await(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling to position 20, the extra item after the first twenty, is what triggers the
        // next page.
        list.scrollToPosition(20);
        await(() -> list.getAdapter().getItemCount() == 26);
        Set<String> phones = new HashSet<>();
        // Each row is scrolled into view and laid out before its holder is read, because
        // findViewHolderForAdapterPosition finds only bound rows. 25 distinct phones means no
        // address was lost or loaded twice.
        for (int i = 0; i < 25; i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            phones.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_user_phonenum)).getText().toString());
        }
        assertEquals(25, phones.size());
        assertTrue(phones.contains("13900000025"));
    }
}
