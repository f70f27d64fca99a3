package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding for fragment_mine_showcase_product: a FrameLayout root holding the showcase list. */
public final class FragmentMineShowcaseProductBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flMineShowcaseRoot;

    public final RecyclerView rvMineShowcase;

    public FragmentMineShowcaseProductBinding(FrameLayout rootView, FrameLayout flMineShowcaseRoot, RecyclerView rvMineShowcase) {
        this.rootView = rootView;
        this.flMineShowcaseRoot = flMineShowcaseRoot;
        this.rvMineShowcase = rvMineShowcase;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
