/*
 * Adapter that lets MallSpiritOrderDetailActivity act as both a swipe-refresh and a window-insets
 * listener, with each callback forwarding to a static activity method that takes the activity
 * first.
 */
package app.mall.spirit;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity;

public final class OrderDetailSheetCallbacks implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final MallSpiritOrderDetailActivity activity;

    public OrderDetailSheetCallbacks(MallSpiritOrderDetailActivity mallSpiritOrderDetailActivity) {
        this.activity = mallSpiritOrderDetailActivity;
    }

    @Override
    public final void onRefresh() {
        MallSpiritOrderDetailActivity.onSwipeRefresh(this.activity);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The returned insets come straight from onApplyNavigationInsets, so whether they are
        // consumed is decided there.
        return MallSpiritOrderDetailActivity.onApplyNavigationInsets(this.activity, view, windowInsetsCompat);
    }
}
