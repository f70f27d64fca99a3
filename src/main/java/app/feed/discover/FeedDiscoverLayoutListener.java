/*
 * Routes a view layout change to one of two static handlers on FeedDiscoverFragment, chosen by the
 * kind code given at construction, and passes all nine layout arguments through unchanged.
 */
package app.feed.discover;

import android.view.View;

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

public final class FeedDiscoverLayoutListener implements View.OnLayoutChangeListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FeedDiscoverFragment fragment;

    public /* synthetic */ FeedDiscoverLayoutListener(FeedDiscoverFragment feedDiscoverFragment, int i) {
        this.kind = i;
        this.fragment = feedDiscoverFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Kind 0 goes to the header handler, and every other value, not just 1, falls through to
        // the tab strip handler.
        switch (this.kind) {
            case 0:
                FeedDiscoverFragment.onHeaderLayoutChange(this.fragment, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                FeedDiscoverFragment.onTabStripLayoutChanged(this.fragment, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
