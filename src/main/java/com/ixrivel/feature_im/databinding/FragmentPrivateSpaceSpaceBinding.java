package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.app.R;

/**
 * Space tab of the private space: title bar and the album grid.
 */
public final class FragmentPrivateSpaceSpaceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final IncludeTitleBarBinding layoutToolbar;
    public final RecyclerView recyclerList;

    public FragmentPrivateSpaceSpaceBinding(LinearLayout rootView, IncludeTitleBarBinding layoutToolbar, RecyclerView recyclerList) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.recyclerList = recyclerList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentPrivateSpaceSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_private_space_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        View toolbar = ViewBindings.findChildViewById(root, R.id.layout_toolbar);
        RecyclerView recyclerList = ViewBindings.findChildViewById(root, R.id.recycler_list);
        if (toolbar == null || recyclerList == null) {
            throw new NullPointerException("Missing required view in fragment_private_space_space");
        }
        return new FragmentPrivateSpaceSpaceBinding((LinearLayout) root, IncludeTitleBarBinding.bind(toolbar), recyclerList);
    }
}
