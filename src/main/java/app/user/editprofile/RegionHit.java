/*
 * Immutable triple of province, city and district region nodes, compared field by field. Equal
 * hits produce equal hashes because both methods use all three nodes.
 */
package app.user.editprofile;

import com.ixrivel.core.region.ChinaRegionNode;

import kotlin.jvm.internal.Intrinsics;

public final class RegionHit {
    public final ChinaRegionNode province;

    public final ChinaRegionNode city;

    public final ChinaRegionNode district;

    public RegionHit(ChinaRegionNode province, ChinaRegionNode city, ChinaRegionNode district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegionHit)) {
            return false;
        }
        // Fields are compared in the order province, city, district, and the first mismatch
        // returns false.
        RegionHit that = (RegionHit) other;
        if (!Intrinsics.areEqual(this.province, that.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, that.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.district, that.district)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (province*31 + city)*31 + district. With hashes 1, 2 and 3 this is (31 + 2)*31
        // + 3 = 1026. Every node is dereferenced, so all three must be non-null.
        return this.district.hashCode() + (this.city.hashCode() + (this.province.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Hit(province=");
        sb.append(this.province);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", district=");
        sb.append(this.district);
        sb.append(")");
        return sb.toString();
    }
}
