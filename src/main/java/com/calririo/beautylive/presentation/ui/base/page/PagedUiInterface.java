package com.calririo.beautylive.presentation.ui.base.page;

import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * A screen that shows a list one page at a time.
 */
public interface PagedUiInterface<T> extends BaseUiInterface {
    /**
     * Shows the first page, replacing what is shown.
     */
    void showData(List<T> list);

    /**
     * Adds a following page after what is shown.
     */
    void appendData(List<T> list);
}
