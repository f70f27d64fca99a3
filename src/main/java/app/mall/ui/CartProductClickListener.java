/*
 * Turns a tap on a cart product row into one of three adapter callbacks, chosen by a kind code
 * fixed at construction. Each callback gets the row position that was captured when the listener
 * was built.
 */
package app.mall.ui;

import android.view.View;

import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CartProductClickListener implements View.OnClickListener {
    /**
     * 0 sends the tap to deleteListener, 1 to itemClickListener, and any other value to
     * selectListener.
     */
    public final int kind;
    public final MallCartProductAdapter adapter;
    /**
     * The adapter position at bind time. It is stored, not looked up again, so the listener must
     * be rebuilt if the row moves.
     */
    public final int position;

    public CartProductClickListener(MallCartProductAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    int defaultIndex = MallCartProductAdapter.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // The position is boxed because the callback is a generic one-argument
                    // function.
                    adapter.deleteListener.invoke(Integer.valueOf(position));
                    return;
                }
            case 1:
                {
                    int defaultIndex = MallCartProductAdapter.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    adapter.itemClickListener.invoke(Integer.valueOf(position));
                    return;
                }
            default:
                {
                    int defaultIndex = MallCartProductAdapter.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    adapter.selectListener.invoke(Integer.valueOf(position));
                    return;
                }
        }
    }
}
