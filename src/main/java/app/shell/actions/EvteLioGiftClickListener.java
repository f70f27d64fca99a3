/*
 * Routes a tap on one gift product row to a callback stored on its adapter, using the adapter, the
 * row's item and a mode fixed when the listener is created. Mode 0 sends the item to the adapter's
 * clickListener. Every other mode prefers longClickListener and falls back to clickListener. Both
 * callbacks are read from the adapter when the tap happens, so callbacks assigned after the
 * listener is created still take effect.
 */
package app.shell.actions;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.product.EvteLioGiftProductAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EvteLioGiftClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the plain click path; every other value selects the long-click path with its
     * fallback.
     */
    public final int mode;
    public final EvteLioGiftProductAdapter adapter;
    public final CategoryProductItem item;

    public EvteLioGiftClickListener(EvteLioGiftProductAdapter evteLioGiftProductAdapter, CategoryProductItem categoryProductItem, int mode) {
        this.mode = mode;
        this.adapter = evteLioGiftProductAdapter;
        this.item = categoryProductItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CategoryProductItem categoryProductItem = this.item;
        EvteLioGiftProductAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int viewType = EvteLioGiftProductAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                Function1 clickListener = adapter.clickListener;
                if (clickListener != null) {
                    clickListener.invoke(categoryProductItem);
                    return;
                }
                return;
            }
            default: {
                int viewType = EvteLioGiftProductAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                Function1 listener = adapter.longClickListener;
                // Example: if longClickListener is null and clickListener is set, the second
                // assignment picks clickListener. If both are null, the tap returns without
                // calling anything.
                if (listener == null && (listener = adapter.clickListener) == null) {
                    return;
                }
                listener.invoke(categoryProductItem);
                return;
            }
        }
    }
}
