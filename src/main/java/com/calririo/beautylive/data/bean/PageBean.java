/*
 * One page of a paged server list: the items plus paging counters.
 */
package com.calririo.beautylive.data.bean;

import java.util.List;

public class PageBean<T> {
    private int page;
    private int pageCount;
    private int total;
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
