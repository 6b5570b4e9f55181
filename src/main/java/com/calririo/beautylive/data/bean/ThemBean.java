/*
 * A topic's id and title together with its list of anchor summaries.
 */
package com.calririo.beautylive.data.bean;

import java.util.List;

public class ThemBean {
    private String topicid;
    private String title;
    private List<AnchorSummary> list;
}
