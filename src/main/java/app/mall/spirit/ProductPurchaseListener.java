/*
 * Forwards the product purchase list's swipe-to-refresh and load-more callbacks to two static
 * methods on MallSpiritProductPurchaseActivity, always passing the activity it was built with.
 */
package app.mall.spirit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProductPurchaseListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final MallSpiritProductPurchaseActivity activity;

    public ProductPurchaseListener(MallSpiritProductPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Both callbacks hold the same activity reference, so refresh and load-more act on the one
        // instance given at construction.
        MallSpiritProductPurchaseActivity.onCreate$lambda$0(this.activity);
    }

    @Override
    public final void onLoadMore() {
        MallSpiritProductPurchaseActivity.onCreate$lambda$1(this.activity);
    }
}
