/*
 * Declares the two interfaces for the recommended-live screen. The presenter fetches a page by
 * number, and the view receives the refresh state, a first page, further pages and the load-more
 * end state.
 */
package com.obrifen.app.live.remmend;

import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;

import com.obrifen.app.base.mvp.BasePresenter;
import com.obrifen.app.base.mvp.BaseView;
import com.calririo.beautylive.data.bean.Index2;

import java.util.List;

public class LiveRecommendContract {

    interface Presenter extends BasePresenter<View> {

        void getData(int position);

        void setGroupBuyingRepository(GroupBuyingRepository groupBuyingRepository);
    }

    interface View extends BaseView {

        /**
         * 刷新视图
         *
         * @param b
         */
        void setRefreshing(boolean b);


        /**
         * 显示数据
         *
         * @param list
         */
        void showData(List<Index2> list);


        /**
         * 加载完成
         */
        void loadMoreFinish(boolean isEmptyResult, boolean hasMore);


        /**
         * Implemented by the fragment to reset its page counter to 1 and request that page.
         */
        void getData();

        /**
         * Appends a further page to what is shown, where showData replaces the whole list.
         */
        void showMoreData(List<Index2> list);
    }
}
