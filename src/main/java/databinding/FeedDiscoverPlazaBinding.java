package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.app.R;

/**
 * The discover plaza tab: a pull-to-refresh two-column list in a padded root. PlazaStateCollector
 * reads the refresh view as refreshLayout.
 */
public final class FeedDiscoverPlazaBinding implements ViewBinding {
    public final FrameLayout flPlazaRoot;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvPlaza;

    public FeedDiscoverPlazaBinding(FrameLayout flPlazaRoot, SwipeRefreshLayout swipeRefresh, RecyclerView rvPlaza) {
        this.flPlazaRoot = flPlazaRoot;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.rvPlaza = rvPlaza;
    }

    @Override
    public final View getRoot() {
        return flPlazaRoot;
    }

    public static FeedDiscoverPlazaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feed_discover_plaza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, R.id.swipe_refresh_plaza);
        RecyclerView rvPlaza = ViewBindings.findChildViewById(root, R.id.rv_plaza);
        if (swipeRefresh == null || rvPlaza == null) {
            throw new NullPointerException("Missing required view in fragment_feed_discover_plaza");
        }
        return new FeedDiscoverPlazaBinding((FrameLayout) root, swipeRefresh, rvPlaza);
    }
}
