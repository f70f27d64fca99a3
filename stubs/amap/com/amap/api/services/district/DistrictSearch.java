// Stand-in for AMap's DistrictSearch (com.amap.api:search), whose answers come from AMap's servers: the
// districts are those of the StandInPlaces gazetteer, China with its provinces and their cities (each city
// centred in the middle of its places), answered on the main thread as AMap's listener is.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) throws AMapException {}

    public DistrictSearchQuery getQuery() { return query; }

    public void setQuery(DistrictSearchQuery query) { this.query = query; }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) { this.listener = listener; }

    /** The country and, below it, the provinces and cities; a keyword other than the country's name picks the province or city of that name. */
    public DistrictResult searchDistrict() {
        Map<String, List<StandInPlaces.Place>> byCity = new LinkedHashMap<>();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) byCity.computeIfAbsent(p.province + "/" + p.city, k -> new ArrayList<>()).add(p);
        Map<String, DistrictItem> provinces = new LinkedHashMap<>();
        List<DistrictItem> all = new ArrayList<>();
        for (List<StandInPlaces.Place> places : byCity.values()) {
            StandInPlaces.Place first = places.get(0);
            double lat = 0, lng = 0;
            for (StandInPlaces.Place p : places) { lat += p.lat; lng += p.lng; }
            LatLonPoint centre = new LatLonPoint(lat / places.size(), lng / places.size());
            String adcode = first.adCode.substring(0, 4) + "00";
            DistrictItem city = new DistrictItem(first.city, "", adcode, centre, "city");
            DistrictItem province = provinces.computeIfAbsent(first.province, k -> {
                DistrictItem item = new DistrictItem(k, "", first.adCode.substring(0, 2) + "0000", centre, "province");
                item.setSubDistrict(new ArrayList<>());
                all.add(item);
                return item;
            });
            ((ArrayList<DistrictItem>) province.getSubDistrict()).add(city);
            all.add(city);
        }
        DistrictItem country = new DistrictItem("中国", "", "100000", new LatLonPoint(39.904989, 116.405285), "country");
        country.setSubDistrict(new ArrayList<>(provinces.values()));
        String keyword = query == null || query.getKeywords() == null ? "" : query.getKeywords().trim();
        ArrayList<DistrictItem> found = new ArrayList<>();
        if (keyword.isEmpty() || keyword.equals(country.getName())) {
            found.add(country);
        } else {
            for (DistrictItem item : all) if (item.getName().equals(keyword)) found.add(item);
        }
        DistrictResult result = new DistrictResult(query, found);
        result.setAMapException(new AMapException());
        return result;
    }

    public void searchDistrictAsyn() {
        final OnDistrictSearchListener target = listener;
        final DistrictResult result = searchDistrict();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onDistrictSearched(result);
        });
    }

    public void searchDistrictAnsy() { searchDistrictAsyn(); }
}
