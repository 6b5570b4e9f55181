/*
 * MVP contract for the goods list. The presenter loads the first page with banners, or a numbered
 * page. The view replaces or appends rows, shows the refresh state and updates the load-more
 * footer.
 */
package com.obrifen.app.buy;

import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.base.mvp.BasePresenter;
import com.obrifen.app.base.mvp.BaseView;

import java.util.List;

public class ExplosiveGoodsContract {
    interface View extends BaseView {
        void showData(List<GoodsBean> data);

        void setRefreshing(boolean b);

        void showMoreData(List<GoodsBean> data);

        void loadMoreFinish(boolean isEmpty, boolean hasMore);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getGoods(int page);
    }
}
