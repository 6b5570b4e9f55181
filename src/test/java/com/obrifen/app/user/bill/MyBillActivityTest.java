package com.obrifen.app.user.bill;

import android.support.v4.app.Fragment;

import com.evmerix.http.bean.GoldRecordBean;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.user.MyBillListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest extends WalletTestBase {

    @Test
    public void theBillListsTheStoredCoinIncomeAndOutgo() throws Exception {
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        MyBillListAdapter income = (MyBillListAdapter) ((BillFragment) pages.get(0)).mRecyclerView.getAdapter();
        MyBillListAdapter outgo = (MyBillListAdapter) ((BillFragment) pages.get(1)).mRecyclerView.getAdapter();
        await(() -> income.entities.size() == 2 && outgo.entities.size() == 3);
        assertEquals("[20, 30]", beans(income.entities, true).toString());
        assertEquals("[50, 40, 10]", beans(outgo.entities, false).toString());
    }

    private static List<String> beans(List<GoldRecordBean> records, boolean income) {
        List<String> amounts = new ArrayList<>();
        for (GoldRecordBean r : records) {
            amounts.add(income ? r.bean : r.coin);
        }
        return amounts;
    }
}
