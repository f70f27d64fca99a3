/*
 * Sends a cart-row click to one of three adapter callbacks and passes the row position captured
 * when the listener was made: kind 0 goes to minusIcon, kind 1 to invalidBadgeIcon, and any other
 * kind to plusIcon.
 */
package app.mall.cart;

import android.view.View;

import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a cart row of {@link MallSpiritPurchaseCartAdapter}; passes the row
 * position to the adapter callback selected by {@link #kind}.
 */
public final class PurchaseCartClickListener implements View.OnClickListener {

    public final MallSpiritPurchaseCartAdapter adapter;

    /**
     * Fixed at construction, so a row that later moves still reports this stored index.
     */
    public final int position;

    public final int kind;

    public PurchaseCartClickListener(MallSpiritPurchaseCartAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                // Boxed to Integer for Function1's object parameter.
                Integer pos = this.position;
                // Invoked without a null check, so all three of the adapter's callbacks must be
                // set before a click, or the click throws.
                Function1 callback = this.adapter.minusIcon;
                callback.invoke(pos);
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Integer pos = this.position;
                Function1 invalidBadgeIcon = this.adapter.invalidBadgeIcon;
                invalidBadgeIcon.invoke(pos);
            }
            default -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Integer pos = this.position;
                Function1 plusIcon = this.adapter.plusIcon;
                plusIcon.invoke(pos);
            }
        }
    }
}
