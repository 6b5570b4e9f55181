/*
 * Declares the view callbacks of a search screen: paged anchor results from the paged interface,
 * plus an empty-result state and a list of goods results.
 */
package com.calririo.beautylive.presentation.ui.main.search;

import cn.evmerix.data.data.bean.user.GoodsSearchBean;

import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.presentation.ui.base.page.PagedUiInterface;

import java.util.List;

public interface SearchUiInterface extends PagedUiInterface<AnchorSummary> {
    /**
     * 显示没有搜索结果
     */
    void showEmptyResult();

    void showGoodsData(List<GoodsSearchBean> list);
}
