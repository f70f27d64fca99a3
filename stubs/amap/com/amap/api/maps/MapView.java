// Stand-in for AMap's 3D MapView (com.amap.api:3dmap): the real view renders through the SDK's
// native GL engine, which a JVM run has not. This one is a plain view whose map keeps its camera,
// markers and lines as state. Takes the place of the jar's class (project classes come first).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
            // The jar's BitmapDescriptorFactory draws views (marker icons) with the context the SDK's map view sets here.
            com.amap.api.mapcore.util.p.a = getContext().getApplicationContext();
        }
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) { getMap(); }

    public final void onResume() {}

    public final void onPause() {}

    public final void onDestroy() { map = null; }

    public final void onLowMemory() {}

    public final void onSaveInstanceState(Bundle outState) {}
}
