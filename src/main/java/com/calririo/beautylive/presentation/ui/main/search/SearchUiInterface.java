package com.calririo.beautylive.presentation.ui.main.search;

import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.presentation.ui.base.page.PagedUiInterface;

public interface SearchUiInterface extends PagedUiInterface<AnchorSummary> {
    /**
     * 显示没有搜索结果
     */
    void showEmptyResult();
}
