package app.binding2;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_spirit_inventory.xml, found and checked by InventoryBindingInflater.kt.
 */
public final class ActivityMallSpiritInventoryBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flInventoryListRoot;

    public final RecyclerView rvInventory;

    public final SwipeRefreshLayout swipeRefresh;

    public ActivityMallSpiritInventoryBinding(FrameLayout rootView, FrameLayout flInventoryListRoot, RecyclerView rvInventory, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.flInventoryListRoot = flInventoryListRoot;
        this.rvInventory = rvInventory;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
