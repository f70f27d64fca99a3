// Stand-in for AMap's GeocodeSearch (com.amap.api:search), whose answers come from AMap's servers:
// reverse geocoding takes the region of the nearest StandInPlaces entry (within 50 km; else the city and province
// of the nearest city centre in StandInPlaces.CITIES within 100 km) and lists
// the places within the query radius, with the nearest one's address as the street; forward geocoding matches names and addresses, and
// a city's own name gives the middle of that city's places (a city with none, its centre in StandInPlaces.CITIES).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        LatLonPoint point = query.getPoint();
        List<StandInPlaces.Place> region = StandInPlaces.near(point.getLatitude(), point.getLongitude(), 50_000);
        final RegeocodeAddress address = new RegeocodeAddress();
        // AMap always answers a street number, empty where it knows no street.
        address.setStreetNumber(new StreetNumber());
        if (!region.isEmpty()) {
            StandInPlaces.Place nearest = region.get(0);
            address.setProvince(nearest.province);
            address.setCity(nearest.city);
            address.setDistrict(nearest.district);
            address.setAdCode(nearest.adCode);
            address.setTownship(nearest.township);
            address.getStreetNumber().setStreet(nearest.address);
            address.setFormatAddress(nearest.province + nearest.district + nearest.township + nearest.address);
        } else {
            // No place near: the nearest city centre within a city's extent gives the city and province, no street.
            StandInPlaces.City city = StandInPlaces.nearestCity(point.getLatitude(), point.getLongitude(), 100_000);
            if (city != null) {
                address.setProvince(city.province);
                address.setCity(city.name);
                address.setFormatAddress(city.province.equals(city.name) ? city.name : city.province + city.name);
            }
        }
        List<PoiItem> pois = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.near(point.getLatitude(), point.getLongitude(), query.getRadius())) {
            pois.add(p.toPoiItem(point.getLatitude(), point.getLongitude()));
        }
        address.setPois(pois);
        final RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        List<GeocodeAddress> found = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.matching(query.getLocationName(), query.getCity())) {
            GeocodeAddress a = new GeocodeAddress();
            a.setFormatAddress(p.province + p.district + p.address);
            a.setProvince(p.province);
            a.setCity(p.city);
            a.setDistrict(p.district);
            a.setTownship(p.township);
            a.setAdcode(p.adCode);
            a.setLatLonPoint(new LatLonPoint(p.lat, p.lng));
            found.add(a);
        }
        // A city's own name (上海, 上海市) geocodes to the city, as AMap's does: here the middle of its places.
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        double lat = 0, lng = 0;
        int n = 0;
        boolean byCity = found.isEmpty() && !name.isEmpty();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (!byCity || !(p.city.equals(name) || p.city.equals(name + "市"))) continue;
            lat += p.lat;
            lng += p.lng;
            if (n++ == 0) {
                GeocodeAddress a = new GeocodeAddress();
                a.setFormatAddress(p.city);
                a.setProvince(p.province);
                a.setCity(p.city);
                found.add(a);
            }
        }
        if (n > 0) found.get(0).setLatLonPoint(new LatLonPoint(lat / n, lng / n));
        // A city with no places here geocodes to its own centre.
        StandInPlaces.City city = byCity && n == 0 ? StandInPlaces.city(name) : null;
        if (city != null) {
            GeocodeAddress a = new GeocodeAddress();
            a.setFormatAddress(city.name);
            a.setProvince(city.province);
            a.setCity(city.name);
            a.setLatLonPoint(new LatLonPoint(city.lat, city.lng));
            found.add(a);
        }
        final GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
