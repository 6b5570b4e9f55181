/*
 * Declares the paged live list's contract: the presenter loads a page by number, and the view
 * replaces or appends items, toggles the refresh spinner and reports load-more state.
 */
package com.obrifen.app.home.newlive;

import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;

import com.obrifen.app.base.mvp.BasePresenter;
import com.obrifen.app.base.mvp.BaseView;

import java.util.List;

public class NewLiveContract {
    interface View<T> extends BaseView {
        void showData(List<T> data);

        void setRefreshing(boolean b);

        void showMoreData(List<T> index2s);

        /**
         * The fragment's implementation names these dataEmpty and hasMore.
         */
        void loadMoreFinish(boolean b, boolean b1);

        void getData();
    }

    interface Presenter extends BasePresenter<View> {

        void getData(int page);

        void setGroupBuyingRepository(GroupBuyingRepository groupBuyingRepository);
    }
}
