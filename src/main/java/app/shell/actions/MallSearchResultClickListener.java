/*
 * Forwards a tap on a search-result product row to one of two adapter callbacks, chosen by mode.
 * Mode 0 passes the item to clickListener. Any other mode passes it to loadMoreListener, with no
 * fallback between the two. A null callback turns the tap into a no-op. Both callbacks are read
 * from the adapter at tap time, so setting them later still takes effect.
 */
package app.shell.actions;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.product.MallSearchResultProductAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MallSearchResultClickListener implements View.OnClickListener {
    /**
     * 0 selects clickListener; every other value selects loadMoreListener.
     */
    public final int mode;
    public final MallSearchResultProductAdapter adapter;
    public final CategoryProductItem item;

    public MallSearchResultClickListener(MallSearchResultProductAdapter mallSearchResultProductAdapter, CategoryProductItem categoryProductItem, int mode) {
        this.mode = mode;
        this.adapter = mallSearchResultProductAdapter;
        this.item = categoryProductItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CategoryProductItem categoryProductItem = this.item;
        MallSearchResultProductAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int index = MallSearchResultProductAdapter.defaultIndex;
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
                int index = MallSearchResultProductAdapter.defaultIndex;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                // Unlike the gift and hot-product listeners, this branch has no fallback. If
                // loadMoreListener is null the tap is ignored, even when clickListener is set.
                Function1 loadMoreListener = adapter.loadMoreListener;
                if (loadMoreListener != null) {
                    loadMoreListener.invoke(categoryProductItem);
                    return;
                }
                return;
            }
        }
    }
}
