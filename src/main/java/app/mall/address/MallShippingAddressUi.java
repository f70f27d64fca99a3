/*
 * Immutable display state for one shipping address row, compared by value. equals, hashCode and
 * toString each cover all seven fields, so two instances built from the same data are
 * interchangeable, for example as map keys.
 */
package app.mall.address;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;

public final class MallShippingAddressUi {
    public final String id;
    public final String name;
    public final String phone;
    public final String addressLine;
    public final boolean showDefaultTag;
    public final boolean selectedBorder;
    public final boolean shoppingDefault;

    public MallShippingAddressUi(String id, String name, String phone, String addressLine, boolean showDefaultTag, boolean selectedBorder, boolean shoppingDefault) {
        // Only id is checked for null; name, phone and addressLine may be null, and equals
        // compares them null-safely.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.addressLine = addressLine;
        this.showDefaultTag = showDefaultTag;
        this.selectedBorder = selectedBorder;
        this.shoppingDefault = shoppingDefault;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MallShippingAddressUi)) {
            return false;
        }
        MallShippingAddressUi mallShippingAddressUi = (MallShippingAddressUi) obj;
        return Intrinsics.areEqual(this.id, mallShippingAddressUi.id) && Intrinsics.areEqual(this.name, mallShippingAddressUi.name) && Intrinsics.areEqual(this.phone, mallShippingAddressUi.phone) && Intrinsics.areEqual(this.addressLine, mallShippingAddressUi.addressLine) && this.showDefaultTag == mallShippingAddressUi.showDefaultTag && this.selectedBorder == mallShippingAddressUi.selectedBorder && this.shoppingDefault == mallShippingAddressUi.shoppingDefault;
    }

    public int hashCode() {
        // The hash folds the fields in declaration order, passing the running value and the
        // multiplier 31 to each HashUtils step. The last flag is added as Boolean.hashCode, which
        // is 1231 for true and 1237 for false.
        int hashCode = this.id.hashCode() * 31;
        int nameHash = HashUtils.addStringHash(this.name, hashCode, 31);
        int phoneHash = HashUtils.addStringHash(this.phone, nameHash, 31);
        int addressHash = HashUtils.addStringHash(this.addressLine, phoneHash, 31);
        return Boolean.hashCode(this.shoppingDefault) + HashUtils.addBooleanHash(this.selectedBorder, HashUtils.addBooleanHash(this.showDefaultTag, addressHash, 31), 31);
    }

    public String toString() {
        // Prints every field in order, for example MallShippingAddressUi(id=7, name=...,
        // shoppingDefault=true). The final flag and the closing parenthesis are passed to DaoUtils
        // to append.
        return DaoUtils.appendBoolAndBuild(new StringBuilder("MallShippingAddressUi(id=").append(this.id).append(", name=").append(this.name).append(", phone=").append(this.phone).append(", addressLine=").append(this.addressLine).append(", showDefaultTag=").append(this.showDefaultTag).append(", selectedBorder=").append(this.selectedBorder).append(", shoppingDefault="), this.shoppingDefault, ")");
    }
}
