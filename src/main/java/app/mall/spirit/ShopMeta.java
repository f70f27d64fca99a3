/*
 * Value type for a shop's id, name and image URL, with field-by-field equality, hashing and a text
 * form.
 */
package app.mall.spirit;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringBuilders;

public final class ShopMeta {
    public final String shopImageUrl;
    public final long shopId;
    public final String shopName;

    public ShopMeta(long shopId, String shopName, String shopImageUrl) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopImageUrl = shopImageUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopMeta)) {
            return false;
        }
        ShopMeta shopMeta = (ShopMeta) obj;
        if (this.shopId != shopMeta.shopId || !Intrinsics.areEqual(this.shopName, shopMeta.shopName) || !Intrinsics.areEqual(this.shopImageUrl, shopMeta.shopImageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with Long.hashCode(shopId) times 31, mixes in shopName through
        // HashUtils.stringHash, then adds shopImageUrl's hash; shopImageUrl must be non-null here,
        // while equals accepts nulls through Intrinsics.areEqual.
        return this.shopImageUrl.hashCode() + HashUtils.stringHash(this.shopName, Long.hashCode(this.shopId) * 31, 31);
    }

    @Override
    public String toString() {
        // Builds the text as ShopMeta(shopId=..., shopName=..., shopImageUrl=...), finished by
        // StringBuilders.appendToString with the URL and a closing parenthesis.
        StringBuilder sb = new StringBuilder("ShopMeta(shopId=");
        sb.append(this.shopId);
        sb.append(", shopName=");
        sb.append(this.shopName);
        sb.append(", shopImageUrl=");
        return StringBuilders.appendToString(sb, this.shopImageUrl, ")");
    }
}
