// Stand-in for AMap's location client (com.amap.api:location), which needs a device and AMap's servers: a start
// reports the device's newest last-known fix from LocationManager (the jar's AMapLocation, error code 0), or
// error 12 when there is none or no permission, once, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean show, boolean hasPolicy) {}

    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public void setLocationOption(AMapLocationClientOption option) {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public boolean isStarted() { return started; }

    public AMapLocation getLastKnownLocation() {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        if (best != null) {
            AMapLocation fix = new AMapLocation(best);
            fix.setErrorCode(0);
            return fix;
        }
        AMapLocation none = new AMapLocation("");
        none.setErrorCode(12);
        none.setErrorInfo("no location");
        return none;
    }

    public void startLocation() {
        started = true;
        AMapLocation fix = getLastKnownLocation();
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener l = listener;
            if (started && l != null) {
                started = false;
                l.onLocationChanged(fix);
            }
        });
    }

    public void stopLocation() { started = false; }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
