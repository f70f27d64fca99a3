/*
 * Adapts the flash sale activity to three listener interfaces: swipe-to-refresh, load-more paging
 * and window inset dispatch. Each callback is forwarded to a matching static method on the
 * activity, with the activity passed in. One instance can be registered for all three, and the
 * insets result is whatever the activity's method returns.
 */
package mall.flashsale.ui;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FlashSaleListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnApplyWindowInsetsListener {

    public final MallFlashSaleActivity activity;

    public FlashSaleListener(MallFlashSaleActivity mallFlashSaleActivity) {
        this.activity = mallFlashSaleActivity;
    }

    @Override
    public final void onLoadMore() {
        MallFlashSaleActivity.onLoadMoreRequested(this.activity);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return MallFlashSaleActivity.applyWindowInsets(this.activity, view, insets);
    }

    @Override
    public final void onRefresh() {
        MallFlashSaleActivity.onSwipeRefresh(this.activity);
    }
}
