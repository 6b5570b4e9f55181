/*
 * Builds a filter group from six stage filters and passes them to the FilterGroup constructor in a
 * fixed order, first stage to sixth.
 */
package com.draviria.filter.filter.preset;

import com.draviria.filter.filter.base.FilterGroup;
import com.draviria.filter.filter.base.gpuimage.FifthStageFilter;
import com.draviria.filter.filter.base.gpuimage.FirstStageFilter;
import com.draviria.filter.filter.base.gpuimage.FourthStageFilter;
import com.draviria.filter.filter.base.gpuimage.GPUImageFilter;
import com.draviria.filter.filter.base.gpuimage.SecondStageFilter;
import com.draviria.filter.filter.base.gpuimage.SixthStageFilter;
import com.draviria.filter.filter.base.gpuimage.ThirdStageFilter;

import java.util.ArrayList;
import java.util.List;

public class CombinedFilter extends FilterGroup {

    public CombinedFilter() {
        // createFilters has to be static because Java allows no instance method call before the
        // super constructor runs.
        super(createFilters());
    }

    // The stage filters are applied in the order they are added.
    private static List<GPUImageFilter> createFilters() {
        // A new list and new stage filters are made on each call, so every CombinedFilter owns its
        // own instances.
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(new FirstStageFilter());
        filters.add(new SecondStageFilter());
        filters.add(new ThirdStageFilter());
        filters.add(new FourthStageFilter());
        filters.add(new FifthStageFilter());
        filters.add(new SixthStageFilter());
        return filters;
    }
}
