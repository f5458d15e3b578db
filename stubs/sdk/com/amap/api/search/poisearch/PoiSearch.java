// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.search.poisearch): a search of the
// places of stubs/data/places.json by keyword and type, within a circle, in pages.
package com.amap.api.search.poisearch;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import stubs.sdk.Places;

public class PoiSearch {

    public static class Query {
        final String keyword;
        final String type;

        public Query(String keyword, String type) {
            this.keyword = keyword;
            this.type = type;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private int pageSize = 20;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The places whose name, type or address holds the keyword and whose type holds the query's
     * type (an empty one takes all), inside the bound when one is set, nearest first.
     */
    public PoiPagedResult searchPOI() throws AMapException {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String type = query.type == null ? "" : query.type.trim();
        if ((keyword.length() == 0 && type.length() == 0) || pageSize < 1
                || (bound != null && (bound.center == null || bound.radius <= 0))) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<Places.Place> found;
        if (bound != null) {
            found = Places.get().nearest(bound.center.getLatitude(), bound.center.getLongitude(), bound.radius,
                    Integer.MAX_VALUE);
        } else {
            found = Places.get().places;
        }
        List<PoiItem> items = new ArrayList<PoiItem>();
        for (Places.Place p : found) {
            boolean byKeyword = p.name.contains(keyword) || p.type.contains(keyword) || p.address.contains(keyword);
            if (byKeyword && p.type.contains(type)) {
                int distance = bound == null ? -1 : (int) Math.round(Places.distance(
                        bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lon));
                items.add(new PoiItem(p, distance));
            }
        }
        return new PoiPagedResult(items, pageSize);
    }
}
