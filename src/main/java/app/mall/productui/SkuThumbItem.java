/*
 * Identifies a SKU thumbnail by SKU id and image URL, compared by value on both.
 */
package app.mall.productui;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SkuThumbItem {
    public final String imageUrl;
    public final long skuId;

    public SkuThumbItem(long skuId, String imageUrl) {
        // imageUrl is checked here so hashCode can call imageUrl.hashCode without a null guard.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.skuId = skuId;
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SkuThumbItem)) return false;
        SkuThumbItem that = (SkuThumbItem) other;
        return this.skuId == that.skuId && Intrinsics.areEqual(this.imageUrl, that.imageUrl);
    }

    @Override
    public final int hashCode() {
        // Example: skuId 5 gives Long.hashCode 5, times 31 is 155, and imageUrl's hash is added.
        return this.imageUrl.hashCode() + (Long.hashCode(this.skuId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SkuThumbItem(skuId=");
        sb.append(this.skuId);
        sb.append(", imageUrl=");
        return HashUtils.finishToString(sb, this.imageUrl, ")");
    }
}
