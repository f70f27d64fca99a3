/*
 * Immutable value holding the discover feed's location inputs: the chosen coordinates and city,
 * the device's own fix, and the ready, error and settled flags. copy$default builds a changed copy
 * from a bitmask. It keeps each field whose bit is set and takes the argument otherwise.
 * isDeviceLocationValid checks that both device coordinates are present before asking
 * LocationHelper. equals, hashCode and toString each walk all nine fields in declaration order, so
 * a new field must be added to all three and to copy$default.
 */
package feed.discover.spirit;

import kotlin.jvm.internal.Intrinsics;

import app.location2.LocationHelper;

import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;


/**
 * Location state of the discover feed: coordinates, city name, device location, and flags.
 */
public final class FeedDiscoverLocationState {
    /**
     * Boxed so they can be null; equals treats two nulls as equal, and hashCode counts a null as
     * 0.
     */
    public final Double lat;
    public final Double lng;
    public final String cityName;
    public final boolean userSelectedCity;
    public final Double deviceLat;
    public final Double deviceLng;
    public final boolean ready;
    public final String errorMessage;
    public final boolean settled;

    public FeedDiscoverLocationState(Double lat, Double lng, String cityName, boolean userSelectedCity, Double deviceLat, Double deviceLng, boolean ready, String errorMessage, boolean settled) {
        this.lat = lat;
        this.lng = lng;
        this.cityName = cityName;
        this.userSelectedCity = userSelectedCity;
        this.deviceLat = deviceLat;
        this.deviceLng = deviceLng;
        this.ready = ready;
        this.errorMessage = errorMessage;
        this.settled = settled;
    }

    /** 按 mask 复制状态；errorMessage 未在 mask 中时置为 null。 */
    public static FeedDiscoverLocationState copy$default(FeedDiscoverLocationState state, Double lat, Double lng, String cityName, boolean userSelectedCity, Double deviceLat, Double deviceLng, boolean ready, boolean settled, int mask) {
        // Bits follow the fields: 1 lat, 2 lng, 4 cityName, 8 userSelectedCity, 16 deviceLat, 32
        // deviceLng, 64 ready, 128 errorMessage, 256 settled. For example, mask 447 sets every bit
        // but 64, so it copies all fields and takes only ready from the argument. Mask 319 also
        // clears bit 128, which resets errorMessage to null.
        Double resultLat = (mask & 1) != 0 ? state.lat : lat;
        Double resultLng = (mask & 2) != 0 ? state.lng : lng;
        String resultCityName = (mask & 4) != 0 ? state.cityName : cityName;
        boolean resultUserSelectedCity = (mask & 8) != 0 ? state.userSelectedCity : userSelectedCity;
        Double resultDeviceLat = (mask & 16) != 0 ? state.deviceLat : deviceLat;
        Double resultDeviceLng = (mask & 32) != 0 ? state.deviceLng : deviceLng;
        boolean resultReady = (mask & 64) != 0 ? state.ready : ready;
        String resultErrorMessage = (mask & 128) != 0 ? state.errorMessage : null;
        boolean resultSettled = (mask & 256) != 0 ? state.settled : settled;
        // Throws NullPointerException on a null state, even when mask is 0 and no field was read.
        state.getClass();
        return new FeedDiscoverLocationState(resultLat, resultLng, resultCityName, resultUserSelectedCity, resultDeviceLat, resultDeviceLng, resultReady, resultErrorMessage, resultSettled);
    }

    /**
     * Returns false as soon as either device coordinate is null, so
     * LocationHelper.isValidCoordinate only sees two non-null values.
     */
    public final boolean isDeviceLocationValid() {
        Double deviceLat = this.deviceLat;
        if (deviceLat != null) {
            Double deviceLng = this.deviceLng;
            if (deviceLng != null) {
                LocationHelper helper = LocationHelper.INSTANCE;
                return LocationHelper.isValidCoordinate(deviceLat, deviceLng);
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FeedDiscoverLocationState)) {
            return false;
        } else {
            FeedDiscoverLocationState usage = (FeedDiscoverLocationState) obj;
            // Intrinsics.areEqual is null-safe and otherwise calls equals, so the Double fields
            // compare by Double.equals: two NaN values match, while 0.0 and -0.0 do not.
            if (!Intrinsics.areEqual(this.lat, usage.lat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lng, usage.lng)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cityName, usage.cityName)) {
                return false;
            } else if (this.userSelectedCity != usage.userSelectedCity) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceLat, usage.deviceLat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceLng, usage.deviceLng)) {
                return false;
            } else if (this.ready != usage.ready) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorMessage, usage.errorMessage)) {
                return false;
            } else {
                return this.settled == usage.settled;
            }
        }
    }

    @Override
    public final int hashCode() {
        // This is a 31-based accumulation. Each nullable field adds 0 when null or its hashCode
        // otherwise, and the running value is multiplied by 31 before the next field.
        int hashCode = this.lat == null ? 0 : this.lat.hashCode();
        int i = hashCode * 31;
        if (this.lng == null) {
            hashCode = 0;
        } else {
            hashCode = this.lng.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.cityName == null) {
            hashCode = 0;
        } else {
            hashCode = this.cityName.hashCode();
        }
        // Boolean fields are folded in through HashUtils.mixBoolean with multiplier 31, at the
        // same position where equals checks them.
        i = HashUtils.mixBoolean(this.userSelectedCity, (i + hashCode) * 31, 31);
        if (this.deviceLat == null) {
            hashCode = 0;
        } else {
            hashCode = this.deviceLat.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.deviceLng == null) {
            hashCode = 0;
        } else {
            hashCode = this.deviceLng.hashCode();
        }
        i = HashUtils.mixBoolean(this.ready, (i + hashCode) * 31, 31);
        if (this.errorMessage != null) {
            hashCode = this.errorMessage.hashCode();
        } else {
            hashCode = 0;
        }
        // settled is the last field and is added through Boolean.hashCode without a further
        // multiplication.
        return Boolean.hashCode(this.settled) + ((i + hashCode) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder usage = new StringBuilder("FeedDiscoverLocationState(lat=").append(this.lat);
        usage.append(", lng=").append(this.lng);
        usage.append(", cityName=").append(this.cityName);
        usage.append(", userSelectedCity=").append(this.userSelectedCity);
        usage.append(", deviceLat=").append(this.deviceLat);
        usage.append(", deviceLng=").append(this.deviceLng);
        usage.append(", ready=").append(this.ready);
        usage.append(", errorMessage=").append(this.errorMessage);
        usage.append(", settled=");
        // The settled value and closing text are handed to DaoUtils.appendBoolAndBuild, whose
        // String result is returned.
        return DaoUtils.appendBoolAndBuild(usage, this.settled, ")");
    }
}
