// Stand-in for AMap's PoiSearch (com.amap.api:search), whose answers come from AMap's servers:
// searches StandInPlaces by keyword and/or circular bound and answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category) { this(query, category, ""); }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return query; }

        public String getCategory() { return category; }

        public String getCity() { return city; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public boolean getCityLimit() { return cityLimit; }

        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusMeters) {
            this.center = center;
            this.range = radiusMeters;
        }

        public LatLonPoint getCenter() { return center; }

        public int getRange() { return range; }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public Query getQuery() { return query; }

    public void setQuery(Query query) { this.query = query; }

    public SearchBound getBound() { return bound; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private PoiResult search() {
        List<StandInPlaces.Place> found;
        double fromLat = Double.NaN, fromLng = Double.NaN;
        String keyword = query.getQueryString();
        if (bound != null) {
            fromLat = bound.center.getLatitude();
            fromLng = bound.center.getLongitude();
            found = StandInPlaces.near(fromLat, fromLng, bound.range);
            if (keyword != null && !keyword.trim().isEmpty()) {
                found.retainAll(StandInPlaces.matching(keyword, null));
            }
        } else {
            found = StandInPlaces.matching(keyword, query.getCityLimit() ? query.getCity() : null);
        }
        int from = Math.max(0, (query.getPageNum() - 1) * query.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && page.size() < query.getPageSize(); i++) {
            StandInPlaces.Place p = found.get(i);
            page.add(p.toPoiItem(fromLat, fromLng));
        }
        int pages = (found.size() + query.getPageSize() - 1) / Math.max(1, query.getPageSize());
        return PoiResult.createPagedResult(query, bound, Collections.emptyList(), Collections.emptyList(),
                query.getPageSize(), pages, page);
    }
}
