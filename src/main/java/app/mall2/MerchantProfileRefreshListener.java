package app.mall2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;

/**
 * Routes swipe-refresh callbacks to the activity: onRefresh() starts a refresh and canChildScrollUp() reports whether the
 * child can still scroll up.
 */
public final class MerchantProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final MallMerchantProfileActivity activity;

    public MerchantProfileRefreshListener(MallMerchantProfileActivity mallMerchantProfileActivity) {
        this.activity = mallMerchantProfileActivity;
    }

    @Override
    public final void onRefresh() {
        MallMerchantProfileActivity.handleRefresh(this.activity);
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return MallMerchantProfileActivity.canChildScrollUp(this.activity, swipeRefreshLayout, view);
    }
}
