/*
 * Location listener that takes the first update and stops the client so no further updates arrive.
 * It then hands the callback the converted result, or null when the update carries no location
 * object.
 */
package app.location2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OneShotLocationListener implements AMapLocationListener {
    public final AMapLocationClient client;
    public final Function1 callback;

    public OneShotLocationListener(AMapLocationClient client, LocationCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public void onLocationChanged(AMapLocation amapLocation) {
        Intrinsics.checkNotNullParameter(this.client, "$client");
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        // The client is stopped before the callback runs, so a callback that starts location again
        // is not cancelled by this stop.
        this.client.stopLocation();
        this.callback.invoke(amapLocation != null ? LocationHelper.toLocationResult(amapLocation) : null);
    }
}
