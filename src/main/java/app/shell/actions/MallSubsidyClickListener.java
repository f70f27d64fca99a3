/*
 * Passes a tap on a subsidy product row to the adapter's clickHandler together with the row's
 * item. Both switch branches read the same handler, so the mode passed at construction does not
 * change which callback runs. The handler is read at tap time, and while it is null the tap is
 * ignored.
 */
package app.shell.actions;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.product.MallSubsidyProductAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MallSubsidyClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, but mode 0 and every other value both lead to clickHandler.
     */
    public final int mode;
    public final MallSubsidyProductAdapter adapter;
    public final CategoryProductItem item;

    public MallSubsidyClickListener(MallSubsidyProductAdapter mallSubsidyProductAdapter, CategoryProductItem categoryProductItem, int mode) {
        this.mode = mode;
        this.adapter = mallSubsidyProductAdapter;
        this.item = categoryProductItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CategoryProductItem categoryProductItem = this.item;
        MallSubsidyProductAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int value = MallSubsidyProductAdapter.defaultValue;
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
                int value = MallSubsidyProductAdapter.defaultValue;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryProductItem, "$item");
                // Same handler as in mode 0, looked up again from the adapter so the current
                // assignment is used.
                Function1 clickHandler = adapter.clickHandler;
                if (clickHandler != null) {
                    clickHandler.invoke(categoryProductItem);
                    return;
                }
                return;
            }
        }
    }
}
