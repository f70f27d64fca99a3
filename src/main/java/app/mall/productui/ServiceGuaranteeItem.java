/*
 * Title and description pair for a service-guarantee entry, compared by value on both strings.
 */
package app.mall.productui;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceGuaranteeItem {
    public final String description;
    public final String title;

    /**
     * Neither string is null-checked. equals copes with null, but hashCode throws
     * NullPointerException for a null field.
     */
    public ServiceGuaranteeItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceGuaranteeItem)) return false;
        ServiceGuaranteeItem that = (ServiceGuaranteeItem) other;
        return !Intrinsics.areEqual(this.title, that.title) ? false : Intrinsics.areEqual(this.description, that.description);
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed prefix is MallProductServiceGuaranteeItem, not this class's name, which
        // matters when searching logs.
        StringBuilder sb = new StringBuilder("MallProductServiceGuaranteeItem(title=");
        sb.append(this.title);
        sb.append(", description=");
        return HashUtils.finishToString(sb, this.description, ")");
    }
}
