/*
 * Holds one page of a list response: a code, paging counters and a raw data list. It is write-only
 * except for isHasNext, which compares the current page with the page count.
 */
package cn.evmerix.expandData.http.apiBean;

import java.util.List;

public class ApiResponseListBean {
    private int code;
    private int pageCount;
    private int pageSize;
    private int totalItems;
    private int pageNum;
    /**
     * A raw List, so its element type is not checked anywhere.
     */
    private List data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setData(List data) {
        this.data = data;
    }

    /**
     * Example: pageNum 2 with pageCount 3 gives true, and 3 of 3 gives false. Both left at 0 gives
     * false, so an unfilled bean reports no next page.
     */
    public boolean isHasNext() {
        return pageNum < pageCount;
    }
}
