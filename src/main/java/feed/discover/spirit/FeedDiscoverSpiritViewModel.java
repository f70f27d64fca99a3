/*
 * Holds the discover screen's location state in a MutableStateFlow exposed through a read-only
 * wrapper. It also keeps an integer refresh key and the measured header height. Every location
 * update reads the current value, builds a replacement and retries compareAndSet until no other
 * update has slipped in between. Concurrent writers therefore never overwrite each other with
 * stale copies. Invalid coordinates either leave the state alone or fall back to a fixed default
 * location.
 */
package feed.discover.spirit;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.common.flow.SharedFlowFactory;
import app.location2.LocationHelper;
import com.ixrivel.core.base.BaseViewModel;
import hashing.HashUtils;
import text.StringUtils;

public final class FeedDiscoverSpiritViewModel extends BaseViewModel {
    /**
     * Starts at 0 and is exposed to observers only through refreshKeyFlow.
     */
    public final MutableStateFlow refreshKey;
    public final ReadOnlyStateFlow refreshKeyFlow;
    public final MutableStateFlow<FeedDiscoverLocationState> uiState;
    public final ReadOnlyStateFlow<FeedDiscoverLocationState> uiStateFlow;
    /** Height of the discover header in px (0 until laid out); the tabs below inset their content by it. */
    public final MutableStateFlow<Integer> headerHeight = SharedFlowFactory.createState(0);

    public FeedDiscoverSpiritViewModel() {
        // The initial state has no coordinates, city, device fix or message, and all flags are
        // false.
        MutableStateFlow locationState = SharedFlowFactory.createState(new FeedDiscoverLocationState(null, null, null, false, null, null, false, null, false));
        this.uiState = locationState;
        this.uiStateFlow = new ReadOnlyStateFlow(locationState);
        MutableStateFlow refreshKeyState = SharedFlowFactory.createState(0);
        this.refreshKey = refreshKeyState;
        this.refreshKeyFlow = new ReadOnlyStateFlow(refreshKeyState);
    }

    /**
     * Stores the value as given, with no range check.
     */
    public final void setDiscoverHeaderHeightPx(int heightPx) {
        this.headerHeight.setValue(heightPx);
    }

    /** Locating failed: the message is kept and the state settles; the rest of the state stays. */
    public final void markFailed(String message) {
        FeedDiscoverLocationState value;
        // The loop repeats when another writer changed the value between getValue and
        // compareAndSet.
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, new FeedDiscoverLocationState(value.lat, value.lng, value.cityName, value.userSelectedCity, value.deviceLat, value.deviceLng, value.ready, message, true)));
    }

    public final void fallbackToDefaultLocation() {
        MutableStateFlow stateFlow;
        Object value;
        FeedDiscoverLocationState next;
        do {
            stateFlow = this.uiState;
            value = stateFlow.getValue();
            next = (FeedDiscoverLocationState) value;
            // A state that is ready and has a non-null, valid latitude and longitude is left as
            // is.
            if (next.ready) {
                Double lat = next.lat;
                if (lat != null) {
                    Double lng = next.lng;
                    if (lng != null) {
                        LocationHelper locationHelper = LocationHelper.INSTANCE;
                        if (LocationHelper.isValidCoordinate(lat, lng)) {
                            // A valid location is kept; the unchanged value is only confirmed
                            continue;
                        }
                    }
                }
            }
            // Otherwise the state is replaced by a fixed coordinate pair and city name, with the
            // user-selected flag false and both trailing flags true.
            next = new FeedDiscoverLocationState(Double.valueOf(39.9042d), Double.valueOf(116.4074d), "北京", false, null, null, true, null, true);
        } while (!stateFlow.compareAndSet(value, next));
    }

    public final void setLocationWithName(double lat, double lng, String cityName) {
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        // Invalid coordinates and names that are blank after trimming are ignored without changing
        // state.
        if (!LocationHelper.isValidCoordinate(lat, lng)) {
            return;
        }
        String obj = StringUtils.trim(cityName).toString();
        if (obj.length() == 0) {
            return;
        }
        while (true) {
            MutableStateFlow mutableStateFlow = this.uiState;
            Object value = mutableStateFlow.getValue();
            // Stores the coordinates and the trimmed name in a single compare-and-set, retrying
            // until it wins.
            if (mutableStateFlow.compareAndSet(value, FeedDiscoverLocationState.copy$default((FeedDiscoverLocationState) value, Double.valueOf(lat), Double.valueOf(lng), obj, true, null, null, true, true, 48))) {
                return;
            }
        }
    }

    public final void updateCityName(String cityName) {
        // Unlike setLocationWithName, the name is not trimmed here, so an empty string is rejected
        // but a whitespace-only name is accepted.
        String name = HashUtils.requireParam(cityName, "cityName", cityName);
        if (name.length() == 0) {
            return;
        }
        while (true) {
            MutableStateFlow mutableStateFlow = this.uiState;
            Object value = mutableStateFlow.getValue();
            FeedDiscoverLocationState current = (FeedDiscoverLocationState) value;
            String currentCityName = current.cityName;
            FeedDiscoverLocationState updated = current;
            // The name only fills in a missing or blank city. If a city is already set, the
            // current value is swapped with itself and nothing changes.
            if (currentCityName == null || StringUtils.isBlank(currentCityName)) {
                updated = FeedDiscoverLocationState.copy$default(current, null, null, name, false, null, null, false, false, 507);
            }
            if (mutableStateFlow.compareAndSet(value, updated)) {
                return;
            }
        }
    }

    /**
     * Longitude comes first in this signature, but the validity check passes latitude first, as
     * the other methods do.
     */
    public final void updateLocation(double lng, double lat, String cityName) {
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        if (!LocationHelper.isValidCoordinate(lat, lng)) {
            // An invalid fix falls back to the default location instead of being stored.
            fallbackToDefaultLocation();
            return;
        }
        MutableStateFlow mutableStateFlow;
        Object value;
        FeedDiscoverLocationState updated;
        do {
            mutableStateFlow = this.uiState;
            value = mutableStateFlow.getValue();
            FeedDiscoverLocationState current = (FeedDiscoverLocationState) value;
            if (current.userSelectedCity) {
                // When the user picked a city, the new fix goes into the device coordinate
                // positions so the chosen city stays in place.
                updated = FeedDiscoverLocationState.copy$default(current, null, null, null, false, Double.valueOf(lat), Double.valueOf(lng), false, true, 79);
            } else {
                String resolvedCityName = null;
                if (cityName != null) {
                    // Example: "  Foo " becomes "Foo". "   " trims to empty and becomes null, and
                    // then the current city name is kept.
                    resolvedCityName = StringUtils.trim(cityName).toString();
                    if (resolvedCityName.length() <= 0) {
                        resolvedCityName = null;
                    }
                }
                if (resolvedCityName == null) {
                    resolvedCityName = current.cityName;
                }
                // The new fix becomes both the shown location and the device location. The
                // user-selected flag is cleared, the message is null, and the state is ready and
                // settled.
                updated = new FeedDiscoverLocationState(Double.valueOf(lat), Double.valueOf(lng), resolvedCityName, false, Double.valueOf(lat), Double.valueOf(lng), true, null, true);
            }
        } while (!mutableStateFlow.compareAndSet(value, updated));
    }
}
