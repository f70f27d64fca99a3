package com.ixrivel.feature_mall.databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_mall_favorite_product.xml, found and checked by MallFavoriteProductBindingInflater.kt.
 */
public final class FragmentMallFavoriteProductBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flFavoriteProductRoot;

    public final RecyclerView rvFavoriteProducts;

    public final SwipeRefreshLayout srlFavoriteProducts;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentMallFavoriteProductBinding(FrameLayout rootView, FrameLayout flFavoriteProductRoot, RecyclerView rvFavoriteProducts, SwipeRefreshLayout srlFavoriteProducts) {
        this.rootView = rootView;
        this.flFavoriteProductRoot = flFavoriteProductRoot;
        this.rvFavoriteProducts = rvFavoriteProducts;
        this.srlFavoriteProducts = srlFavoriteProducts;
        this.swipeRefreshLayout = srlFavoriteProducts;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
