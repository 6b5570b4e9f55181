/*
 * Checks the coin bill: after a gift is sent through the backend, the bill activity's two
 * fragments list three income and three outgo records, income read from each record's bean and
 * outgo from its coin, and the newest income row is shown first.
 */
package com.obrifen.app.user.bill;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmerix.http.bean.GoldRecordBean;
import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.user.MyBillListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest extends WalletTestBase {

    @Test
    public void theBillListsTheStoredCoinIncomeAndOutgo() throws Exception {
        // 小美 sends 阿强 a rose: the newest income.
        new URL(System.getProperty("backend.url") + "room/sendGift?roomId=2&giftId=1&token=" + server.state.issueToken(server.state.find("users", "id", 1))).openStream().close();
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The first fragment lists income and the second outgo.
        assertEquals(2, pages.size());
        MyBillListAdapter income = (MyBillListAdapter) ((BillFragment) pages.get(0)).mRecyclerView.getAdapter();
        MyBillListAdapter outgo = (MyBillListAdapter) ((BillFragment) pages.get(1)).mRecyclerView.getAdapter();
        await(() -> income.entities.size() == 3 && outgo.entities.size() == 3);
        // The newest income row shows the gift as +10.
        assertEquals("[10, 20, 30]", beans(income.entities, true).toString());
        RecyclerView rows = ((BillFragment) pages.get(0)).mRecyclerView;
        await(() -> rows.getChildCount() > 0);
        assertEquals("玫瑰 +10", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_content)).getText() + " "
                + ((TextView) rows.getChildAt(0).findViewById(R.id.bill_money)).getText());
        assertEquals("[50, 40, 10]", beans(outgo.entities, false).toString());
    }

    /**
     * Collects one amount per record in list order: bean for income, coin for outgo.
     */
    private static List<String> beans(List<GoldRecordBean> records, boolean income) {
        List<String> amounts = new ArrayList<>();
        for (GoldRecordBean r : records) {
            amounts.add(income ? r.bean : r.coin);
        }
        return amounts;
    }
}
