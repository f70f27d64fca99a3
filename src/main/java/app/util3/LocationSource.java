package app.util3;

import android.location.Location;
import location.LocationCallback;

/**
 * Abstract source of the last known location and of periodic location updates.
 */
public abstract class LocationSource {
    public abstract Location getLastLocation();
    public abstract long getMaxIntervalMillis();
    public abstract long getMinIntervalMillis();
    public abstract void requestUpdates(float distanceMeters, float maxIntervalMillis, LocationCallback callback);
}
