package com.obrifen.app.publish;

import android.content.Intent;

import backend.Server;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;

import com.obrifen.app.R;
import com.obrifen.app.WalletTestBase;
import com.obrifen.app.adapter.publish.PublishTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublishDetailActivityTest extends WalletTestBase {

    @Test
    public void theActionShowsTheStoredRoundsRankAndRecords() throws Exception {
        Intent intent = new Intent("com.obrifen.app.PublishDetailActivity.Action");
        intent.putExtra("id", 1);
        intent.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // As on a device, the pages are laid out (and ask for round 0) before the detail answer arrives.
        final Server.Handler answer = server.handler("shop/snatch/detail");
        server.route("shop/snatch/detail", r -> {
            Thread.sleep(500);
            return answer.handle(r);
        });
        PublishDetailActivity detail = Robolectric.buildActivity(PublishDetailActivity.class, intent).setup().get();
        final PublishTabAdapter rounds = (PublishTabAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerViewTab)).getAdapter();
        await(() -> rounds.getData().size() == 2);
        assertEquals(12, rounds.getData().get(0).getId());
        await(() -> entities(detail, TopRankFragment.class).size() == 2 && entities(detail, JoinDetailFragment.class).size() == 2);
        List<TopRankBean> rank = entities(detail, TopRankFragment.class);
        assertEquals("小美", rank.get(0).getProfile().getNickname());
        assertEquals(3, rank.get(0).getCode_num());
        assertEquals(2, rank.get(1).getCode_num());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> entities(PublishDetailActivity detail, Class<? extends Fragment> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((RecyclerLoadMoreBaseAdapter<T>) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).entities;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
