/*
 * Runnable that carries a page index to one of two FeedDiscoverFragment callbacks, chosen by the
 * kind code.
 */
package app.feed.discover;

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

public final class FeedDiscoverTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FeedDiscoverFragment fragment;
    public final /* synthetic */ int page;

    /**
     * The argument order differs from the field order: the second argument is the page and the
     * third is the kind.
     */
    public /* synthetic */ FeedDiscoverTask(FeedDiscoverFragment feedDiscoverFragment, int i, int i2) {
        this.kind = i2;
        this.fragment = feedDiscoverFragment;
        this.page = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.page;
        FeedDiscoverFragment feedDiscoverFragment = this.fragment;
        // Kind 0 calls onVideoPageSettled, and any other kind calls onPageSelectedForHeader, each
        // with the stored page.
        switch (i) {
            case 0:
                FeedDiscoverFragment.onVideoPageSettled(feedDiscoverFragment, i2);
                return;
            default:
                FeedDiscoverFragment.onPageSelectedForHeader(feedDiscoverFragment, i2);
                return;
        }
    }
}
