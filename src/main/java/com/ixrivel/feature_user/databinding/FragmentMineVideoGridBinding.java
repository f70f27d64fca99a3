package com.ixrivel.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_user.R;

/** Binding for fragment_mine_video_grid: a FrameLayout root holding the three-column video grid. */
public final class FragmentMineVideoGridBinding implements ViewBinding {
    public final FrameLayout flMineVideoGridRoot;

    public final RecyclerView rvMineVideoGrid;

    public FragmentMineVideoGridBinding(FrameLayout flMineVideoGridRoot, RecyclerView rvMineVideoGrid) {
        this.flMineVideoGridRoot = flMineVideoGridRoot;
        this.rvMineVideoGrid = rvMineVideoGrid;
    }

    @Override
    public View getRoot() {
        return flMineVideoGridRoot;
    }

    public static FragmentMineVideoGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_video_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineVideoGridBinding bind(View root) {
        RecyclerView rvMineVideoGrid = ViewBindings.findChildViewById(root, R.id.rv_mine_video_grid);
        if (rvMineVideoGrid == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.rv_mine_video_grid));
        }
        return new FragmentMineVideoGridBinding((FrameLayout) root, rvMineVideoGrid);
    }
}
