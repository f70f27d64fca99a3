/*
 * Connects SwipeRefreshLayout's two callbacks to MallMainFragment. One decides whether the content
 * can still scroll up, which gates the pull gesture. The other runs the home refresh when a pull
 * completes.
 */
package app.mall.main;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.MallMainFragment;

public final class MallRefreshListener implements SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MallMainFragment fragment;

    public MallRefreshListener(MallMainFragment mallMainFragment) {
        this.fragment = mallMainFragment;
    }

    /**
     * SwipeRefreshLayout starts the pull-to-refresh gesture only when this returns false, so the
     * fragment's answer decides when a pull is allowed.
     */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipe, View view) {
        return MallMainFragment.mallHomeCanScrollUpForRefresh(this.fragment, swipe, view);
    }

    @Override
    public final void onRefresh() {
        MallMainFragment.refreshMallHomeOnSwipe(this.fragment);
    }
}
