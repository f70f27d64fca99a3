// Stand-in data for AMap's search service (com.amap.api:search), which answers from AMap's servers,
// out of reach here: a small in-memory gazetteer that PoiSearch, Inputtips and GeocodeSearch
// (the stand-ins beside it) search for real, by distance, keyword and nearest place; and the centres of a few
// cities that have no places in it.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StandInPlaces {
    public static final class Place {
        public final String id, name, address, province, city, district, adCode, township;
        public final double lat, lng;

        Place(String id, String name, String address, double lat, double lng,
              String province, String city, String district, String adCode, String township) {
            this.id = id; this.name = name; this.address = address; this.lat = lat; this.lng = lng;
            this.province = province; this.city = city; this.district = district; this.adCode = adCode;
            this.township = township;
        }

        /** As AMap gives it: the distance from the search's centre, left unknown (-1) when there is none (NaN). */
        public PoiItem toPoiItem(double fromLat, double fromLng) {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            item.setAdCode(adCode);
            if (!Double.isNaN(fromLat)) item.setDistance((int) Math.round(distanceMeters(fromLat, fromLng, lat, lng)));
            return item;
        }
    }

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        add("B000A83M61", "天安门", "东长安街", 39.908722, 116.397496, "北京市", "北京市", "东城区", "110101", "东华门街道");
        add("B000A7O1CU", "王府井百货大楼", "王府井大街255号", 39.913766, 116.410648, "北京市", "北京市", "东城区", "110101", "王府井街道");
        add("B000A8UIN8", "北京站", "毛家湾胡同甲13号", 39.902842, 116.427097, "北京市", "北京市", "东城区", "110101", "建国门街道");
        add("B000A84GDN", "国家大剧院", "西长安街2号", 39.903739, 116.389439, "北京市", "北京市", "西城区", "110102", "西长安街街道");
        add("B000A9KQ3I", "前门大街", "前门大街", 39.896394, 116.398159, "北京市", "北京市", "东城区", "110101", "前门街道");
        add("B000A7BM4H", "北海公园", "文津街1号", 39.925539, 116.389728, "北京市", "北京市", "西城区", "110102", "什刹海街道");
        add("B00155L3RV", "东方明珠广播电视塔", "世纪大道1号", 31.239703, 121.499718, "上海市", "上海市", "浦东新区", "310115", "陆家嘴街道");
        add("B00155KQMR", "外滩", "中山东一路", 31.240246, 121.490317, "上海市", "上海市", "黄浦区", "310101", "外滩街道");
    }

    /** A city's centre as AMap's district data gives it, for the cities that have no places above. */
    public static final class City {
        public final String name, province;
        public final double lat, lng;

        City(String name, String province, double lat, double lng) {
            this.name = name; this.province = province; this.lat = lat; this.lng = lng;
        }
    }

    public static final List<City> CITIES = new ArrayList<>();

    static {
        CITIES.add(new City("深圳市", "广东省", 22.543096, 114.057865));
        CITIES.add(new City("成都市", "四川省", 30.572269, 104.066541));
        CITIES.add(new City("广州市", "广东省", 23.129110, 113.264385));
        CITIES.add(new City("重庆市", "重庆市", 29.563010, 106.551557));
        CITIES.add(new City("西安市", "陕西省", 34.341568, 108.940174));
        CITIES.add(new City("苏州市", "江苏省", 31.298979, 120.585315));
        CITIES.add(new City("武汉市", "湖北省", 30.592849, 114.305539));
        CITIES.add(new City("杭州市", "浙江省", 30.274085, 120.155070));
        CITIES.add(new City("郑州市", "河南省", 34.747250, 113.625368));
        CITIES.add(new City("南京市", "江苏省", 32.060255, 118.796877));
        CITIES.add(new City("合肥市", "安徽省", 31.820587, 117.227239));
        CITIES.add(new City("长沙市", "湖南省", 28.228209, 112.938814));
        CITIES.add(new City("福州市", "福建省", 26.074508, 119.296494));
    }

    /** The city of that name (上海 or 上海市), or null. */
    public static City city(String name) {
        for (City c : CITIES) if (c.name.equals(name) || c.name.equals(name + "市")) return c;
        return null;
    }

    private static void add(String id, String name, String address, double lat, double lng,
                            String province, String city, String district, String adCode, String township) {
        PLACES.add(new Place(id, name, address, lat, lng, province, city, district, adCode, township));
    }

    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Places within radiusMeters of the point, nearest first. */
    public static List<Place> near(double lat, double lng, double radiusMeters) {
        List<Place> out = new ArrayList<>();
        for (Place p : PLACES) {
            if (distanceMeters(lat, lng, p.lat, p.lng) <= radiusMeters) out.add(p);
        }
        out.sort(Comparator.comparingDouble(p -> distanceMeters(lat, lng, p.lat, p.lng)));
        return out;
    }

    /** The city whose centre is nearest the point, within radiusMeters; null when none is. */
    public static City nearestCity(double lat, double lng, double radiusMeters) {
        City out = null;
        double best = 0;
        for (City c : CITIES) {
            double d = distanceMeters(lat, lng, c.lat, c.lng);
            if (d <= radiusMeters && (out == null || d < best)) { out = c; best = d; }
        }
        return out;
    }

    /** Places whose name or address holds the keyword, within the city when one is given. */
    public static List<Place> matching(String keyword, String city) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Place> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (Place p : PLACES) {
            boolean inCity = city == null || city.isEmpty() || p.city.startsWith(city) || city.startsWith(p.city);
            if (inCity && (p.name.toLowerCase(Locale.ROOT).contains(k) || p.address.toLowerCase(Locale.ROOT).contains(k))) {
                out.add(p);
            }
        }
        return out;
    }
}
