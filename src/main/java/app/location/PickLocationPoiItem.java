/*
 * Immutable value holder for one picked point of interest: its id, display name, address,
 * coordinates, optional distance and administrative area fields. equals, hashCode and toString
 * each cover all ten fields in declaration order, so two items built from the same values compare
 * equal and print alike. Nullness is enforced once, in the constructor, and the other methods rely
 * on it.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;
import cn.jpush.android.ac.g_2;

import hashing.HashUtils;

public final class PickLocationPoiItem {
    public final String poiId;
    public final String name;
    public final String address;
    public final double lat;
    public final double lng;
    /**
     * Nullable: null means no distance value; equals treats two nulls as equal and hashCode counts
     * a null as 0.
     */
    public final Integer distanceMeters;
    public final String province;
    public final String city;
    public final String district;
    public final String adCode;

    /**
     * The id parameter is stored as poiId. Every String parameter except name is null-checked, and
     * a null one throws NullPointerException before any field is set; name and distanceMeters may
     * be null.
     */
    public PickLocationPoiItem(
            String id,
            String name,
            String address,
            double lat,
            double lng,
            Integer distanceMeters,
            String province,
            String city,
            String district,
            String adCode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(district, "district");
        Intrinsics.checkNotNullParameter(adCode, "adCode");
        this.poiId = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.distanceMeters = distanceMeters;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    @Override
    public boolean equals(Object other) {
        double otherLat;
        double thisLng;
        double otherLng;
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickLocationPoiItem)) {
            return false;
        }
        PickLocationPoiItem otherItem = (PickLocationPoiItem) other;
        if (!Intrinsics.areEqual(this.poiId, otherItem.poiId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, otherItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, otherItem.address)) {
            return false;
        }

        otherLat = this.lat;
        thisLng = otherItem.lat;
        // Double.compare rather than == means NaN equals NaN and 0.0 differs from -0.0, so an item
        // with a NaN coordinate still equals itself.
        if (Double.compare(otherLat, thisLng) != 0) {
            return false;
        }
        otherLng = this.lng;
        thisLng = otherItem.lng;
        if (Double.compare(otherLng, thisLng) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distanceMeters, otherItem.distanceMeters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.province, otherItem.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, otherItem.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.district, otherItem.district)) {
            return false;
        }
        return Intrinsics.areEqual(this.adCode, otherItem.adCode);
    }

    @Override
    public int hashCode() {
        // poiId cannot be null after construction, so its hashCode is called directly; the running
        // value and the multiplier 31 are then handed to a helper for each later field.
        int result = this.poiId.hashCode() * 31;
        result = HashUtils.combineString(this.name, result, 31);
        result = HashUtils.combineString(this.address, result, 31);
        result = g_2.g(this.lat, result, 31);
        result = g_2.g(this.lng, result, 31);

        Integer distance = this.distanceMeters;
        // A null distance contributes 0, matching equals; e.g. a running value of 5 with no
        // distance becomes (5 + 0) * 31 = 155.
        int distHash = (distance == null) ? 0 : distance.hashCode();
        result = (result + distHash) * 31;
        result = HashUtils.combineString(this.province, result, 31);
        result = HashUtils.combineString(this.city, result, 31);
        result = HashUtils.combineString(this.district, result, 31);
        // adCode is added last without a further multiply, and is non-null by the constructor's
        // check.
        return result + this.adCode.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads id= although the field is poiId.
        sb.append("PickLocationPoiItem(id=");
        sb.append(this.poiId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append(", distanceMeters=");
        sb.append(this.distanceMeters);
        sb.append(", province=");
        sb.append(this.province);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", district=");
        sb.append(this.district);
        sb.append(", adCode=");
        return HashUtils.appendTail(sb, this.adCode, ")");
    }
}
