// Stand-in for AMap's Polyline (com.amap.api:3dmap), see MapView: an added line held by its map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Polyline {
    private final AMap map;
    private final PolylineOptions options;
    private boolean dotted;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public PolylineOptions getOptions() { return options; }

    public void setDottedLine(boolean dotted) { this.dotted = dotted; }

    public boolean isDottedLine() { return dotted; }

    public void remove() { map.polylines.remove(this); }
}
