package app.feed.base;

import android.view.View;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

/**
 * Mode 0 invokes onSeekClick; any other value invokes onLongPressClick. Both receive the item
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
                this.adapter.onSeekClick.invoke(this.item);
                return;
            default:
                this.adapter.onLongPressClick.invoke(this.item);
                return;
        }
    }
}
