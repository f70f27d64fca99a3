/*
 * Value object for a spec-sheet confirmation. It holds the chosen SKU, the quantity and the cart
 * action, compared by value.
 */
package app.mall.productui;

import com.ixrivel.feature.mall.data.ProductSku;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MallSpecConfirmPayload {
    public final CartAction actionType;
    public final int quantity;
    public final ProductSku selectedSku;

    public MallSpecConfirmPayload(ProductSku productSku, int quantity, CartAction cartAction) {
        // Only actionType is null-checked. selectedSku may be null here and in equals, but
        // hashCode then throws NullPointerException.
        Intrinsics.checkNotNullParameter(cartAction, "actionType");
        this.selectedSku = productSku;
        this.quantity = quantity;
        this.actionType = cartAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MallSpecConfirmPayload)) return false;
        MallSpecConfirmPayload that = (MallSpecConfirmPayload) other;
        // actionType is compared with ==, by reference. selectedSku goes through equals with null
        // handled.
        return Intrinsics.areEqual(this.selectedSku, that.selectedSku)
                && this.quantity == that.quantity
                && this.actionType == that.actionType;
    }

    @Override
    public final int hashCode() {
        // Folds quantity into selectedSku's hash times 31 through HashUtils.combineHash, then adds
        // actionType's hash. Each part comes from a field that equals compares, so equal payloads
        // hash equally.
        return this.actionType.hashCode() + HashUtils.combineHash(this.quantity, this.selectedSku.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "MallSpecConfirmPayload(selectedSku=" + this.selectedSku + ", quantity=" + this.quantity + ", actionType=" + this.actionType + ")";
    }
}
