/*
 * Deferred task that reapplies the fragment's staggered-grid span handling to a RecyclerView, but
 * only while the fragment is still added and its binding is ready.
 */
package app.mall.spirit;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

public final class NearbyRunnable implements Runnable {
    public final int actionId;
    public final MallSpiritNearbyFragment fragment;
    public final RecyclerView recyclerView;

    public NearbyRunnable(MallSpiritNearbyFragment mallSpiritNearbyFragment, RecyclerView recyclerView, int actionId) {
        this.actionId = actionId;
        this.fragment = mallSpiritNearbyFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        MallSpiritNearbyFragment mallSpiritNearbyFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        // Both actionId branches run the same guarded call, so actionId does not change the
        // outcome.
        switch (this.actionId) {
            case 0:
                // The guard turns a late run into a no-op when the fragment is no longer added or
                // its binding is not ready.
                if (mallSpiritNearbyFragment.isAdded() && mallSpiritNearbyFragment.isBindingReady()) {
                    mallSpiritNearbyFragment.fixStaggeredGridSpans(recyclerView);
                }
                return;
            default:
                if (mallSpiritNearbyFragment.isAdded() && mallSpiritNearbyFragment.isBindingReady()) {
                    mallSpiritNearbyFragment.fixStaggeredGridSpans(recyclerView);
                }
                return;
        }
    }
}
