/*
 * Paged UI contract for lists of AnchorSummary, which adds a callback for showing an empty result.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.presentation.ui.base.page.PagedUiInterface;

public interface IUserList extends PagedUiInterface<AnchorSummary> {


    void showEmptyResult();
}
