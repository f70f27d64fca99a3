package app.feed.base;

import android.view.View;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

/**
 * Mode 0 invokes onOwnerActionClick (the own feed); any other value invokes onShareClick. Both receive the item
 * captured at construction, so a rebound view needs a new listener.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscoverVideoAdapter adapter;
    public final FeedDiscoverVideoItem item;

    public ItemActionClickListener(DiscoverVideoAdapter discoverVideoAdapter, FeedDiscoverVideoItem feedDiscoverVideoItem, int i) {
        this.mode = i;
        this.adapter = discoverVideoAdapter;
        this.item = feedDiscoverVideoItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.adapter.onOwnerActionClick.invoke(this.item);
                return;
            default:
                this.adapter.onShareClick.invoke(this.item);
                return;
        }
    }
}
