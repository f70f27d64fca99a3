/*
 * Routes a click on an order row to one of the adapter's Function1 callbacks, chosen by the action
 * code fixed at construction, and passes that callback the bound order. The callback is read from
 * the adapter on every click rather than captured, so a callback assigned after this listener is
 * created still fires. A callback that is null when the click arrives is skipped without error.
 * Each branch first checks that the adapter and item are non-null.
 */
package app.mall.cart;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.ixrivel.feature.mall.adapter.spirit.MallSpiritOrderListAdapter;
import com.ixrivel.feature.mall.data.OrderInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for an order row of {@link MallSpiritOrderListAdapter}; passes the order to
 * the adapter callback selected by {@link #action}, if that callback is set.
 */
public final class OrderListClickListener implements View.OnClickListener {

    public final MallSpiritOrderListAdapter adapter;

    public final OrderInfo item;

    /**
     * Codes 0 to 5 select item-click, reject, extra, primary, secondary and refresh in that order;
     * any other value, negative included, selects retry.
     */
    public final int action;

    /**
     * Stores the three values as given with no range check on action, so the meaning of the code
     * is settled only in onClick.
     */
    public OrderListClickListener(MallSpiritOrderListAdapter adapter,
                                  OrderInfo item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Throws if the adapter or item was passed as null, before any callback lookup.
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 listener = this.adapter.onItemClickListener;
                // Example: action 0 with no item-click callback set does nothing visible.
                if (listener != null) listener.invoke(this.item);
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onRejectClickListener = this.adapter.onRejectClickListener;
                if (onRejectClickListener != null) {
                    onRejectClickListener.invoke(this.item);
                }
            }
            case 2 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onExtraClickListener = this.adapter.onExtraClickListener;
                if (onExtraClickListener != null) {
                    onExtraClickListener.invoke(this.item);
                }
            }
            case 3 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onPrimaryClickListener = this.adapter.onPrimaryClickListener;
                if (onPrimaryClickListener != null) {
                    onPrimaryClickListener.invoke(this.item);
                }
            }
            case 4 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onSecondaryClickListener = this.adapter.onSecondaryClickListener;
                if (onSecondaryClickListener != null) {
                    onSecondaryClickListener.invoke(this.item);
                }
            }
            case 5 -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onRefreshListener = this.adapter.onRefreshListener;
                if (onRefreshListener != null) {
                    onRefreshListener.invoke(this.item);
                }
            }
            // Reached for every code outside 0 to 5, so an unknown action is delivered as a retry
            // rather than ignored.
            default -> {
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.item, "$item");
                Function1 onRetryListener = this.adapter.onRetryListener;
                if (onRetryListener != null) {
                    onRetryListener.invoke(this.item);
                }
            }
        }
    }
}
