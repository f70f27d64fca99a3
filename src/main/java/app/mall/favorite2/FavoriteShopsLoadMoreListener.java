/*
 * Turns the two list gestures on FavoriteShopFragment, pull-to-refresh and reaching the load-more
 * footer, into loadFavoriteShops calls on the view model. The two calls share the static
 * registration id and differ only in their two boolean flags.
 */
package app.mall.favorite2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class FavoriteShopsLoadMoreListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final FavoriteShopFragment fragment;

    public FavoriteShopsLoadMoreListener(FavoriteShopFragment favoriteShopFragment) {
        this.fragment = favoriteShopFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        FavoriteShopFragment favoriteShopFragment = this.fragment;
        // Load-more passes true then false, the reverse of onRefresh, so the view model can tell
        // the two requests apart.
        favoriteShopFragment.getViewModel().loadFavoriteShops(FavoriteShopFragment.getRegistrationId(), true, false);
    }

    // Pull-to-refresh: reload the list from the first page.
    @Override
    public final void onRefresh() {
        FavoriteShopFragment favoriteShopFragment = this.fragment;
        favoriteShopFragment.getViewModel().loadFavoriteShops(FavoriteShopFragment.getRegistrationId(), false, true);
    }
}
