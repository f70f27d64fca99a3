/*
 * Click listener for one SKU option in the spec sheet. When the option is selectable (selected),
 * it makes this SKU current: it stores the index, resets quantity to 1, copies the SKU's spec name
 * and value pairs into selectedSpecValues and refreshes the views. A listener built with selected
 * false ignores clicks.
 */
package app.mall.productui;

import android.view.View;

import com.ixrivel.feature.mall.data.ProductSku;
import com.ixrivel.feature.mall.data.SkuSpecVal;
import kotlin.jvm.internal.Intrinsics;

public final class SkuSelectClickListener implements View.OnClickListener {
    public final boolean selected;
    public final SpecSelectSheet productPage;
    public final int index;
    public final ProductSku sku;

    public SkuSelectClickListener(boolean selected, SpecSelectSheet specSelectSheet, int index, ProductSku productSku) {
        this.selected = selected;
        this.productPage = specSelectSheet;
        this.index = index;
        this.sku = productSku;
    }

    @Override
    public final void onClick(View view) {
        SpecSelectSheet specSelectSheet = this.productPage;
        Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
        ProductSku productSku = this.sku;
        Intrinsics.checkNotNullParameter(productSku, "$sku");
        if (this.selected) {
            specSelectSheet.selectedIndex = this.index;
            // Quantity goes back to 1 whenever the SKU changes, so a quantity chosen for another
            // SKU isn't carried over.
            specSelectSheet.quantity = 1;
            java.util.Iterator it = productSku.getSpecVals().iterator();
            while (it.hasNext()) {
                SkuSpecVal skuSpecVal = (SkuSpecVal) it.next();
                // Pairs with an empty name or value are skipped. Entries for spec names this SKU
                // doesn't list are not removed here.
                if (skuSpecVal.getSpecName().length() > 0 && skuSpecVal.getSpecVal().length() > 0) {
                    specSelectSheet.selectedSpecValues.put(skuSpecVal.getSpecName(), skuSpecVal.getSpecVal());
                }
            }
            // Refreshes once, after index, quantity and every spec value are updated.
            specSelectSheet.refreshSpecViews();
        }
    }
}
