// Stand-in for AMap's UiSettings (com.amap.api:3dmap), see MapView: the control switches as state.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true;
    private boolean compass;
    private boolean scaleControls;
    private boolean myLocationButton;

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public boolean isCompassEnabled() { return compass; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public boolean isScaleControlsEnabled() { return scaleControls; }

    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
}
