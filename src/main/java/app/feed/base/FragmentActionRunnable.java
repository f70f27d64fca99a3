/*
 * Wraps a call on FeedDiscoverVideoBaseFragment as a Runnable, so it can be posted and run later
 * with the captured items and updateServer flag. The constructor takes mode last but stores it
 * first; mode 0 runs applyUpdatedItems, and every other value, not only 1, runs
 * restartWithUpdatedItems.
 */
package app.feed.base;

import java.util.List;

public final class FragmentActionRunnable implements Runnable {
    public final int mode;
    public final FeedDiscoverVideoBaseFragment target;
    public final List updatedItems;
    public final boolean updateServer;

    public FragmentActionRunnable(FeedDiscoverVideoBaseFragment target, List updatedItems, boolean updateServer, int mode) {
        this.mode = mode;
        this.target = target;
        this.updatedItems = updatedItems;
        this.updateServer = updateServer;
    }

    @Override
    public final void run() {
        FeedDiscoverVideoBaseFragment target = this.target;
        List updatedItems = this.updatedItems;
        boolean updateServer = this.updateServer;
        switch (this.mode) {
            case 0:
                FeedDiscoverVideoBaseFragment.applyUpdatedItems(target, updatedItems, updateServer);
                return;
            default:
                FeedDiscoverVideoBaseFragment.restartWithUpdatedItems(target, updatedItems, updateServer);
                return;
        }
    }
}
