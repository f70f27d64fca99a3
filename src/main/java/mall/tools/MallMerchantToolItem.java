/*
 * Immutable value for one merchant tool entry, made of an id, an icon resource, a label and a
 * visible flag, with equality, hashing and text all built from those four fields.
 */
package mall.tools;

import com.ixrivel.feature.mall.adapter.mine.MallMerchantToolId;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MallMerchantToolItem {
    /**
     * Compared by reference in equals, so two items match only when they hold the same id object.
     */
    public final MallMerchantToolId id;
    public final int iconRes;
    public final String label;
    public final boolean visible;

    public MallMerchantToolItem(MallMerchantToolId merchantToolId, int i, String str, boolean z) {
        this.id = merchantToolId;
        this.iconRes = i;
        this.label = str;
        this.visible = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MallMerchantToolItem)) {
            return false;
        }
        MallMerchantToolItem mallMerchantToolItem = (MallMerchantToolItem) obj;
        // label is compared with null-safe equality, while id, iconRes and visible are compared
        // directly.
        return this.id == mallMerchantToolItem.id && this.iconRes == mallMerchantToolItem.iconRes && Intrinsics.areEqual(this.label, mallMerchantToolItem.label) && this.visible == mallMerchantToolItem.visible;
    }

    @Override
    public final int hashCode() {
        // Draws on the same four fields that equals compares, seeded with id.hashCode() times 31;
        // a null id throws NullPointerException here.
        return Boolean.hashCode(this.visible) + HashUtils.hashString(this.label, HashUtils.hashInt(this.iconRes, this.id.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "MallMerchantToolItem(id=" + this.id + ", iconRes=" + this.iconRes + ", label=" + this.label + ", visible=" + this.visible + ")";
    }
}
