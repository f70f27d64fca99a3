/*
 * Sends a tap on a waterfall search-result row to one of two adapter callbacks, picked by the mode
 * given at construction. Mode 0 hands the item to clickHandler. Any other mode hands it to
 * shopClickHandler. A null handler turns the tap into a no-op. Handlers are read from the adapter
 * on every tap, so later assignments are honoured.
 */
package app.shell.actions;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.product.MallSearchResultWaterfallAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MallSearchResultWaterfallClickListener implements View.OnClickListener {
    /**
     * 0 chooses clickHandler; any nonzero value chooses shopClickHandler.
     */
    public final int mode;
    public final MallSearchResultWaterfallAdapter adapter;
    public final CategoryProductItem item;

    public MallSearchResultWaterfallClickListener(MallSearchResultWaterfallAdapter mallSearchResultWaterfallAdapter, CategoryProductItem categoryProductItem, int mode) {
        this.mode = mode;
        this.adapter = mallSearchResultWaterfallAdapter;
        this.item = categoryProductItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CategoryProductItem categoryProductItem = this.item;
        MallSearchResultWaterfallAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int value = MallSearchResultWaterfallAdapter.defaultValue;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                Function1 clickHandler = adapter.clickHandler;
                if (clickHandler != null) {
                    clickHandler.invoke(categoryProductItem);
                    return;
                }
                return;
            }
            default: {
                int value = MallSearchResultWaterfallAdapter.defaultValue;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                // There is no fallback to clickHandler. When shopClickHandler is null the tap does
                // nothing.
                Function1 shopClickHandler = adapter.shopClickHandler;
                if (shopClickHandler != null) {
                    shopClickHandler.invoke(categoryProductItem);
                    return;
                }
                return;
            }
        }
    }
}
