/*
 * Runs deferred work on FeedDiscoverFragment: run picks one of four static fragment callbacks by
 * the kind code fixed at construction.
 */
package app.feed.discover;

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

public final class FeedDiscoverRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FeedDiscoverFragment fragment;

    public /* synthetic */ FeedDiscoverRunnable(FeedDiscoverFragment feedDiscoverFragment, int i) {
        this.kind = i;
        this.fragment = feedDiscoverFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 2 map one to one, and any other value, 3 or more or negative, runs
        // onTabLabelsReady.
        switch (this.kind) {
            case 0:
                FeedDiscoverFragment.dispatchVideoPlaybackOnResume(this.fragment);
                return;
            case 1:
                FeedDiscoverFragment.onHeaderPosted(this.fragment);
                return;
            case 2:
                FeedDiscoverFragment.onLocalCityLabelUpdated(this.fragment);
                return;
            default:
                FeedDiscoverFragment.onTabLabelsReady(this.fragment);
                return;
        }
    }
}
