/*
 * Opens the author profile for the item captured at construction when the view is clicked. Both
 * branches of the mode switch call holder.openAuthorProfile with that item, so the mode changes
 * nothing.
 */
package app.feed.base;

import android.view.View;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

public final class ItemDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedVideoHolder holder;
    public final FeedDiscoverVideoItem item;

    public ItemDetailClickListener(FeedVideoHolder feedVideoHolder, FeedDiscoverVideoItem feedDiscoverVideoItem, int i) {
        this.mode = i;
        this.holder = feedVideoHolder;
        this.item = feedDiscoverVideoItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The item is fixed at construction, so a rebound view needs a new listener.
                this.holder.openAuthorProfile(this.item);
                return;
            default:
                this.holder.openAuthorProfile(this.item);
                return;
        }
    }
}
