package app.showcase;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ui.binding.LayoutDotsBinding;

/**
 * Binding of activity_user_footprint (built by app.user.footprint.ActivityUserFootprintBindingInflater):
 * the empty state, the footprint grid and its swipe refresh.
 */
public final class ActivityUserFootprintBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutDotsBinding layoutEmpty;
    public final RecyclerView rvFootprint;
    public final SwipeRefreshLayout swipeFootprint;

    public ActivityUserFootprintBinding(LinearLayout rootView, LayoutDotsBinding layoutEmpty, RecyclerView rvFootprint, SwipeRefreshLayout swipeFootprint) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvFootprint = rvFootprint;
        this.swipeFootprint = swipeFootprint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
