/*
 * Holds one cart store's id, name, image URL, check kind and product list in final fields;
 * CartShopAdapter reads them when binding a row. copy rebuilds an instance with a new check kind,
 * a new product list or both. equals, hashCode and toString cover all five fields, so two
 * instances holding equal values compare equal.
 */
package app.cart;

import com.ixrivel.feature.mall.model.MallCartStoreCheckKind;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CartShopUi {
    public final String storeId;
    public final String storeName;
    public final String shopImageUrl;
    public final MallCartStoreCheckKind storeCheckKind;
    public final List products;

    /**
     * Only storeId and storeCheckKind are null-checked on this path; copy checks all five.
     */
    public CartShopUi(String storeId, String storeName, String shopImageUrl, MallCartStoreCheckKind storeCheckKind, List products) {
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        Intrinsics.checkNotNullParameter(storeCheckKind, "storeCheckKind");
        this.storeId = storeId;
        this.storeName = storeName;
        this.shopImageUrl = shopImageUrl;
        this.storeCheckKind = storeCheckKind;
        this.products = products;
    }

    /**
     * Mask bit 8 keeps the old check kind and bit 16 the old products, ignoring the matching
     * argument. For example, mask 8 with a new list gives the old kind and that list, and mask 0
     * takes both arguments. Id, name and URL always carry over.
     */
    public static CartShopUi copy(CartShopUi cartShopUi, MallCartStoreCheckKind mallCartStoreCheckKind, ArrayList arrayList, int mask) {
        MallCartStoreCheckKind storeCheckKind = (mask & 8) != 0 ? cartShopUi.storeCheckKind : mallCartStoreCheckKind;
        List products = (mask & 16) != 0 ? cartShopUi.products : arrayList;
        String storeId = cartShopUi.storeId;
        Intrinsics.checkNotNullParameter(storeId, "storeId");
        String storeName = cartShopUi.storeName;
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        String shopImageUrl = cartShopUi.shopImageUrl;
        Intrinsics.checkNotNullParameter(shopImageUrl, "shopImageUrl");
        Intrinsics.checkNotNullParameter(storeCheckKind, "storeCheckKind");
        Intrinsics.checkNotNullParameter(products, "products");
        return new CartShopUi(storeId, storeName, shopImageUrl, storeCheckKind, products);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CartShopUi) {
                CartShopUi cartShopUi = (CartShopUi) obj;
                // The check kind is compared by identity, enough for enum constants; products use
                // list equality, so element order matters.
                if (Intrinsics.areEqual(this.storeId, cartShopUi.storeId) && Intrinsics.areEqual(this.storeName, cartShopUi.storeName) && Intrinsics.areEqual(this.shopImageUrl, cartShopUi.shopImageUrl) && this.storeCheckKind == cartShopUi.storeCheckKind && Intrinsics.areEqual(this.products, cartShopUi.products)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.products.hashCode() + ((this.storeCheckKind.hashCode() + A6.a_2.j(this.shopImageUrl, A6.a_2.j(this.storeName, this.storeId.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MallCartShopUi(storeId=");
        sb.append(this.storeId);
        sb.append(", storeName=");
        sb.append(this.storeName);
        sb.append(", shopImageUrl=");
        sb.append(this.shopImageUrl);
        sb.append(", storeCheckKind=");
        sb.append(this.storeCheckKind);
        sb.append(", products=");
        return p0.e_2.h(sb, this.products, ")");
    }
}
