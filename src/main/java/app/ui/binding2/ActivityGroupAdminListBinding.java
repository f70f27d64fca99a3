package app.ui.binding2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * View binding for activity_group_admin_list (the group admin list screen);
 * GroupAdminListBindingInflater builds it.
 */
public final class ActivityGroupAdminListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvAdminList;
    public final FrameLayout root;
    public final EmptyStateBinding emptyLayout;
    public final RecyclerView contentView;

    public ActivityGroupAdminListBinding(FrameLayout rootView, EmptyStateBinding layoutEmpty, RecyclerView rvAdminList) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvAdminList = rvAdminList;
        this.root = rootView;
        this.emptyLayout = layoutEmpty;
        this.contentView = rvAdminList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
