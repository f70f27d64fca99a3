/*
 * A single listener object that forwards swipe-to-refresh, window-inset and load-more callbacks to
 * the matching static methods of MallHotProductActivity, passing along the activity it holds.
 */
package app.mall.hotproduct;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MallHotProductCallbacks implements OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final MallHotProductActivity activity;

    public MallHotProductCallbacks(MallHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MallHotProductActivity.onSwipeRefresh(this.activity);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat insets) {
        // Returns exactly what the activity method returns, so that method decides which insets
        // are consumed.
        return MallHotProductActivity.applyWindowInsets(this.activity, view, insets);
    }

    @Override
    public final void onLoadMore() {
        MallHotProductActivity.onLoadMore(this.activity);
    }
}
