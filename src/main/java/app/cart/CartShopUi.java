package app.cart;

import com.ixrivel.feature.mall.model.MallCartStoreCheckKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type. equals and hashCode cover all five fields.
 */
public final class CartShopUi {
    public final String storeId;
    public final String storeName;
    public final String shopImageUrl;
    public final MallCartStoreCheckKind storeCheckKind;
    public final List products;

    /**
     * Only storeId and storeCheckKind are checked for null here; copy checks every field.
     */
    public CartShopUi(String storeId, String storeName, String shopImageUrl, MallCartStoreCheckKind storeCheckKind, List products) {
        W4.e_2.k(storeId, "storeId");
        W4.e_2.k(storeCheckKind, "storeCheckKind");
        this.storeId = storeId;
        this.storeName = storeName;
        this.shopImageUrl = shopImageUrl;
        this.storeCheckKind = storeCheckKind;
        this.products = products;
    }

    /**
     * Bit 8 of mask keeps the current storeCheckKind and bit 16 keeps the current products;
     * otherwise the arguments replace them. The id, name and URL are always copied. For example,
     * mask 8 keeps the kind and takes arrayList as the products.
     */
    public static CartShopUi copy(CartShopUi cartShopUi, MallCartStoreCheckKind mallCartStoreCheckKind, ArrayList arrayList, int mask) {
        MallCartStoreCheckKind storeCheckKind = (mask & 8) != 0 ? cartShopUi.storeCheckKind : mallCartStoreCheckKind;
        List products = (mask & 16) != 0 ? cartShopUi.products : arrayList;
        String storeId = cartShopUi.storeId;
        W4.e_2.k(storeId, "storeId");
        String storeName = cartShopUi.storeName;
        W4.e_2.k(storeName, "storeName");
        String shopImageUrl = cartShopUi.shopImageUrl;
        W4.e_2.k(shopImageUrl, "shopImageUrl");
        W4.e_2.k(storeCheckKind, "storeCheckKind");
        W4.e_2.k(products, "products");
        return new CartShopUi(storeId, storeName, shopImageUrl, storeCheckKind, products);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CartShopUi) {
                CartShopUi cartShopUi = (CartShopUi) obj;
                // Products are compared with list equality, so element order matters.
                if (W4.e_2.c(this.storeId, cartShopUi.storeId) && W4.e_2.c(this.storeName, cartShopUi.storeName) && W4.e_2.c(this.shopImageUrl, cartShopUi.shopImageUrl) && this.storeCheckKind == cartShopUi.storeCheckKind && W4.e_2.c(this.products, cartShopUi.products)) {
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
        // Combines storeId, storeName, shopImageUrl, storeCheckKind and products in that order,
        // with 31 as the multiplier. An enum's hashCode is identity-based, so the value is only
        // stable within one process.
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
