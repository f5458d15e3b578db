// Stand-in for the AMap search SDK's PoiPagedResult (com.amap.api.search.poisearch): the items
// a PoiSearch found, in pages numbered from 1.
package com.amap.api.search.poisearch;

import com.amap.api.search.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class PoiPagedResult {

    private final List<PoiItem> items;
    private final int pageSize;

    PoiPagedResult(List<PoiItem> items, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return (items.size() + pageSize - 1) / pageSize;
    }

    /**
     * Pages here are slices of a list held in memory, whereas the SDK's getPage can query the
     * network.
     */
    public List<PoiItem> getPage(int pageNumber) throws AMapException {
        if (pageNumber < 1 || pageNumber > getPageCount()) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        int from = (pageNumber - 1) * pageSize;
        return new ArrayList<PoiItem>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }
}
