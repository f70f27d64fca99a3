package com.ixrivel.feature_mall.databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_mall_favorite_shop.xml, found and checked by MallFavoriteShopBindingInflater.kt.
 */
public final class FragmentMallFavoriteShopBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flFavoriteShopRoot;

    public final RecyclerView rvFavoriteShops;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentMallFavoriteShopBinding(FrameLayout rootView, FrameLayout flFavoriteShopRoot, RecyclerView rvFavoriteShops, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.flFavoriteShopRoot = flFavoriteShopRoot;
        this.rvFavoriteShops = rvFavoriteShops;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
