/*
 * Sends a tap on one hot product row to a callback that its adapter holds, choosing the callback
 * by the mode given at construction. Mode 0 delivers the item to clickListener. Any other mode
 * tries longClickListener first and uses clickListener when that one is null. Both fields are read
 * on each tap, so replacing them on the adapter later changes what this listener calls.
 */
package app.shell.actions;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.product.MallHotProductAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MallHotProductClickListener implements View.OnClickListener {
    /**
     * 0 means the plain tap; every nonzero value takes the long-click route.
     */
    public final int mode;
    public final MallHotProductAdapter adapter;
    public final CategoryProductItem item;

    public MallHotProductClickListener(MallHotProductAdapter adapter, CategoryProductItem categoryProductItem, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = categoryProductItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CategoryProductItem categoryProductItem = this.item;
        MallHotProductAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int viewType = MallHotProductAdapter.defaultViewType;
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
                int viewType = MallHotProductAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                Function1 listener = adapter.longClickListener;
                // Example: longClickListener null with clickListener set sends the item to
                // clickListener. Both null makes the tap a no-op.
                if (listener == null && (listener = adapter.clickListener) == null) {
                    return;
                }
                listener.invoke(categoryProductItem);
                return;
            }
        }
    }
}
