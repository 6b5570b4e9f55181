/*
 * Applies a lookup filter configured with the fairy_tale.png image asset.
 */
package com.draviria.filter.filter.preset;

import com.draviria.filter.filter.base.LookupFilter;

/**
 * 「童话」滤镜
 */
public class FairyTaleFilter extends LookupFilter {
    public FairyTaleFilter() {
        super("filter/image/fairy_tale.png");
    }
}
