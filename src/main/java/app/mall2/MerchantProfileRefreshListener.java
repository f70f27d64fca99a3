package app.mall2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;

/**
 * Routes swipe-refresh callbacks to the activity: d() starts a refresh and a() reports whether the
 * child can still scroll up.
 */
public final class MerchantProfileRefreshListener implements p2.j_2, p2.i_2 {
    public final MallMerchantProfileActivity activity;

    public MerchantProfileRefreshListener(MallMerchantProfileActivity mallMerchantProfileActivity) {
        this.activity = mallMerchantProfileActivity;
    }

    @Override
    public final void d() {
        MallMerchantProfileActivity.handleRefresh(this.activity);
    }

    @Override
    public final boolean a(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return MallMerchantProfileActivity.canChildScrollUp(this.activity, swipeRefreshLayout, view);
    }
}
