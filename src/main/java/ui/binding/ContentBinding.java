/*
 * Inflates a list screen with a pull-to-refresh wrapper and an embedded empty-state binding. It
 * then checks three required children in order and fails on the first missing one with a
 * NullPointerException naming its resource.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout refreshLayout;

    public ContentBinding(LinearLayout root, EmptyStateBinding emptyState, RecyclerView list,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.layoutEmpty = emptyState;
        this.rvList = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Returns a fully populated binding or throws, so callers never receive a partly filled
     * instance.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated view detached, so the caller
        // must add getRoot() to its own hierarchy.
        View view = inflater.inflate(2131558458, null, false);
        int id = 0;
        View emptyView = ViewBindings.findChildViewById(view, 2131363130);
        if (emptyView != null) {
            // The empty-state child is wrapped in its own binding before the list is looked up, so
            // the nested binding is built even when a later lookup fails.
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131363990);
            if (list != null) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131364214);
                if (refreshLayout != null) {
                    return new ContentBinding((LinearLayout) view, emptyState, list, refreshLayout);
                }
                id = 2131364214;
            } else {
                id = 2131363990;
            }
        } else {
            id = 2131363130;
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
