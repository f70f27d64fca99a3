package app.mall.hotproduct;

import app.ui.WindowInsetsCompat2;
import app.ui.WindowInsetsListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity;

import refresh.RefreshListener2;

/**
 * One instance serves insets, pull-to-refresh and load-more; each method only forwards to a static
 * handler on the activity.
 */
public final class MallHotProductCallbacks implements WindowInsetsListener, RefreshListener2, OnLoadMoreListener {
    public final MallHotProductActivity activity;

    public MallHotProductCallbacks(MallHotProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MallHotProductActivity.onSwipeRefresh(this.activity);
    }

    @Override
    public final WindowInsetsCompat2 onApplyWindowInsets(android.view.View view, WindowInsetsCompat2 insets) {
        // The insets the activity returns pass through unchanged.
        return MallHotProductActivity.applyWindowInsets(this.activity, view, insets);
    }

    @Override
    public final void onLoadMore() {
        MallHotProductActivity.onLoadMore(this.activity);
    }
}
