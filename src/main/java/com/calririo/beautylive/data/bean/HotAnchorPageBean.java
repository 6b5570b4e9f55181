/*
 * One page of hot anchors. getList returns null when the response has no list key.
 */
package com.calririo.beautylive.data.bean;

import java.util.List;

public class HotAnchorPageBean {
    private int page;
    private List<HotAnchorSummary> list;

    public List<HotAnchorSummary> getList() {
        return list;
    }
}
