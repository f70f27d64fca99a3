/*
 * Routes clicks from the cart screen to the activity's handlers, with index choosing the handler:
 * 0 select-all, 1 the bottom select-all, 2 checkout, and any other value the price detail. One
 * class serves several buttons, each created with its own index.
 */
package mall.cart.view;

import android.view.View;

import com.ixrivel.feature.mall.ui.cart.MallCartActivity;

public final class CartClickListener implements View.OnClickListener {
    public final int index;
    public final MallCartActivity activity;

    public CartClickListener(MallCartActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        MallCartActivity activity = this.activity;
        switch (index) {
            case 0:
                MallCartActivity.onSelectAllClick(activity, view);
                return;
            case 1:
                MallCartActivity.onSelectAllBottomClick(activity, view);
                return;
            case 2:
                MallCartActivity.onCheckoutClick(activity, view);
                return;
            // Any index above 2, or below 0, opens the price detail.
            default:
                MallCartActivity.onPriceDetailClick(activity, view);
                return;
        }
    }
}
