/*
 * Lazily creates one shared k0_2 while holding the lock on INSTANCE and returns that same object
 * on every later call. It uses the application context when one exists and the given context
 * otherwise.
 */
package app.util2;

import android.content.Context;

import com.amap.api.col._3sl.k0_2;

public final class LocationClientHolder {
    public static final LocationClientHolder INSTANCE = new LocationClientHolder();
    public k0_2 client = null;

    public static k0_2 getClient(Context context) {
        k0_2 locationClient;
        LocationClientHolder locationClientHolder = INSTANCE;
        synchronized (locationClientHolder) {
            if (locationClientHolder.client == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                // The context passed on the first call fixes the client; contexts passed on later
                // calls are ignored.
                locationClientHolder.client = new k0_2(context);
            }
            locationClient = locationClientHolder.client;
        }
        return locationClient;
    }
}
