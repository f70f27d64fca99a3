package app.mall.cart;

import app.ui.ButtonClickListener;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritProductPurchaseAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a product of {@link MallSpiritProductPurchaseAdapter}.
 * Kind 0 passes the item to the item-click callback; any other kind disables the clicked
 * view, passes the item to the buy callback and posts a task for the view afterwards.
 */
public final class ProductPurchaseClickListener implements View.OnClickListener {

    public final MallSpiritProductPurchaseAdapter adapter;

    public final CategoryProductItem item;

    public final int kind;

    public ProductPurchaseClickListener(MallSpiritProductPurchaseAdapter adapter,
                                        CategoryProductItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 is a plain item click; any other kind is a purchase.
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 listener = this.adapter.getOnItemClickListener();
                if (listener != null) listener.invoke(this.item);
            }
            default -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                // The view is disabled before the buy callback runs, so repeated taps cannot buy
                // again while the view stays disabled.
                v.setEnabled(false);
                Function1 onBuyClickListener = this.adapter.getOnBuyClickListener();
                if (onBuyClickListener != null) onBuyClickListener.invoke(this.item);
                // This is posted only after the callback returns. If onBuyClickListener throws,
                // nothing is posted and the view stays disabled.
                v.post(new ButtonClickListener(7, v));
            }
        }
    }
}
