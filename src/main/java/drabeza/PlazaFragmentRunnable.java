/*
 * Wraps one of two static fragment refreshes as a Runnable, chosen by the kind given at
 * construction.
 */
package drabeza;

import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;

/**
 * 以 Runnable 形式调用 fragment：kind 为 0 时 refreshStaggeredSpans，否则 refreshBottomInset。
 */
public final class PlazaFragmentRunnable implements Runnable {

    public final FeedDiscoverPlazaFragment feedDiscoverPlazaFragment;
    public final int kind;

    public PlazaFragmentRunnable(FeedDiscoverPlazaFragment feedDiscoverPlazaFragment, int kind) {
        this.kind = kind;
        this.feedDiscoverPlazaFragment = feedDiscoverPlazaFragment;
    }

    /**
     * Kind is fixed per instance, so each runnable always performs the same refresh; 1 and -1 both
     * land on refreshBottomInset.
     */
    @Override
    public final void run() {
        final int kind = this.kind;
        final FeedDiscoverPlazaFragment fragment = this.feedDiscoverPlazaFragment;
        if (kind != 0) {
            FeedDiscoverPlazaFragment.refreshBottomInset(fragment);
            return;
        }
        FeedDiscoverPlazaFragment.refreshStaggeredSpans(fragment);
    }
}
