/*
 * Immutable snapshot of a newly entered address, which AddressUiEventCollector copies into the
 * result Intent when adding succeeds. It holds the receiver, region ids, detail text, a default
 * flag stored as an int and a display region text. Equality, hashing and the printed form cover
 * all nine fields, addressId included.
 */
package app.mall.address2;

import kotlin.jvm.internal.Intrinsics;

public final class PendingAddressResult {
    public final String addressId;
    public final String receiverName;
    public final String receiverPhone;
    public final String provinceId;
    public final String cityId;
    public final String districtId;
    public final String addressDetail;
    public final int isDefault;
    public final String regionText;

    /**
     * Parameter order differs from field order, with regionText before isDefault. Every string
     * input is null-checked. addressId is not a parameter and gets the same fixed value in every
     * instance, so equality in practice rests on the other eight fields.
     */
    public PendingAddressResult(String receiverName, String receiverPhone, String provinceId, String cityId, String districtId, String addressDetail, String regionText, int isDefault) {
        Intrinsics.checkNotNullParameter(receiverName, "receiverName");
        Intrinsics.checkNotNullParameter(receiverPhone, "receiverPhone");
        Intrinsics.checkNotNullParameter(provinceId, "provinceId");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(districtId, "districtId");
        Intrinsics.checkNotNullParameter(addressDetail, "addressDetail");
        Intrinsics.checkNotNullParameter(regionText, "regionText");
        this.addressId = "";
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.addressDetail = addressDetail;
        this.isDefault = isDefault;
        this.regionText = regionText;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PendingAddressResult) {
            PendingAddressResult other2 = (PendingAddressResult) other;
            if (!Intrinsics.areEqual(this.addressId, other2.addressId)) {
                return false;
            }
            return Intrinsics.areEqual(this.receiverName, other2.receiverName) && Intrinsics.areEqual(this.receiverPhone, other2.receiverPhone) && Intrinsics.areEqual(this.provinceId, other2.provinceId) && Intrinsics.areEqual(this.cityId, other2.cityId) && Intrinsics.areEqual(this.districtId, other2.districtId) && Intrinsics.areEqual(this.addressDetail, other2.addressDetail) && this.isDefault == other2.isDefault && Intrinsics.areEqual(this.regionText, other2.regionText);
        }
        return false;
    }

    public final int hashCode() {
        // A 31-fold over the nine fields in declaration order; Integer.hashCode(isDefault) is the
        // value itself and only regionText follows it, so isDefault 0 versus 1 changes the hash by
        // exactly 31.
        return (((((((((((((((this.addressId.hashCode() * 31) + this.receiverName.hashCode()) * 31) + this.receiverPhone.hashCode()) * 31) + this.provinceId.hashCode()) * 31) + this.cityId.hashCode()) * 31) + this.districtId.hashCode()) * 31) + this.addressDetail.hashCode()) * 31) + Integer.hashCode(this.isDefault)) * 31) + this.regionText.hashCode();
    }

    public final String toString() {
        // The output includes the receiver's name and phone in plain text.
        return "PendingAddressResult(addressId=" + this.addressId + ", receiverName=" + this.receiverName + ", receiverPhone=" + this.receiverPhone + ", provinceId=" + this.provinceId + ", cityId=" + this.cityId + ", districtId=" + this.districtId + ", addressDetail=" + this.addressDetail + ", isDefault=" + this.isDefault + ", regionText=" + this.regionText + ")";
    }
}
