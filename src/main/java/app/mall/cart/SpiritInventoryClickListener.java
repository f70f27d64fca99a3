/*
 * Forwards a click on an inventory item to the adapter's freeShippingLabel callback for kind 0, or
 * to its standardShippingLabel callback for any other kind. This happens only when the enabled
 * flag given at construction is true. A disabled listener still runs the non-null checks and then
 * does nothing. A null callback is also skipped.
 */
package app.mall.cart;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritInventoryAdapter;

/**
 * Click listener for an inventory item of {@link MallSpiritInventoryAdapter}; when enabled,
 * passes the item to the callback selected by {@link #kind}.
 */
public final class SpiritInventoryClickListener implements View.OnClickListener {

    public final MallSpiritInventoryAdapter adapter;

    public final CategoryProductItem item;

    public final int kind;

    /**
     * Captured once and final, so a listener made with enabled false never passes clicks through.
     */
    public final boolean enabled;

    public SpiritInventoryClickListener(boolean enabled, MallSpiritInventoryAdapter adapter,
                                        CategoryProductItem item, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                // Checked after the null checks, so a null adapter or item throws even when the
                // listener is disabled.
                if (this.enabled) {
                    Function1 freeShippingLabel = this.adapter.freeShippingLabel;
                    if (freeShippingLabel != null) {
                        freeShippingLabel.invoke(this.item);
                    }
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                if (this.enabled) {
                    Function1 standardShippingLabel = this.adapter.standardShippingLabel;
                    if (standardShippingLabel != null) {
                        standardShippingLabel.invoke(this.item);
                    }
                }
            }
        }
    }
}
