/*
 * Connects the favorite product list's pull-to-refresh and load-more callbacks to the fragment's
 * ViewModel. Both callbacks pass the same registration id and differ only in two boolean flags.
 */
package app.mall.favorite2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class FavoriteLoadMoreListener implements OnRefreshListener, OnLoadMoreListener {
    public final MallFavoriteProductFragment owner;

    public FavoriteLoadMoreListener(MallFavoriteProductFragment mallFavoriteProductFragment) {
        this.owner = mallFavoriteProductFragment;
    }

    // Pull-to-refresh: reloads the list from the start
    @Override
    public final void onRefresh() {
        MallFavoriteProductFragment owner = this.owner;
        // Passes false then true as the two flags.
        owner.getViewModel().loadFavoriteProducts(MallFavoriteProductFragment.getRegistrationId(), false, true);
    }

    @Override
    public final void onLoadMore() {
        MallFavoriteProductFragment owner = this.owner;
        // Uses the opposite flags, true then false, with the same registration id as refresh.
        owner.getViewModel().loadFavoriteProducts(MallFavoriteProductFragment.getRegistrationId(), true, false);
    }
}
