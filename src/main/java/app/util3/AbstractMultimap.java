/*
 * Lazily builds and caches two views over the multimap's backing map. Equality, hash code and text
 * form all come from the asMap view, so two multimaps are equal when their key-to-collection maps
 * are equal.
 */
package app.util3;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements PhoneChangedEvent {
    public transient KeySetView keySetView;
    public transient AsMapView mapView;

    /**
     * Builds the view on the first call and returns the cached one afterwards; the cast means only
     * a MultiValueMap subclass can use this.
     */
    public final Map asMap() {
        AsMapView asMapView = this.mapView;
        if (asMapView != null) {
            return asMapView;
        }
        MultiValueMap multiValueMap = (MultiValueMap) this;
        AsMapView asMapView2 = new AsMapView(multiValueMap, multiValueMap.map);
        this.mapView = asMapView2;
        return asMapView2;
    }

    public final Set entries() {
        KeySetView keySetView = this.keySetView;
        if (keySetView != null) {
            return keySetView;
        }
        MultiValueMap multiValueMap = (MultiValueMap) this;
        KeySetView keySetView2 = new KeySetView(multiValueMap, multiValueMap.map);
        this.keySetView = keySetView2;
        return keySetView2;
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof PhoneChangedEvent) && asMap().equals(((AbstractMultimap) ((PhoneChangedEvent) obj)).asMap()));
    }

    public final int hashCode() {
        return asMap().hashCode();
    }

    public final String toString() {
        return asMap().toString();
    }
}
