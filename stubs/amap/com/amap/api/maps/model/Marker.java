// Stand-in for AMap's Marker (com.amap.api:3dmap), see MapView: an added marker held by its map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }

    public void remove() { map.markers.remove(this); }
}
