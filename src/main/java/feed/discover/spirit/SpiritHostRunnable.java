package feed.discover.spirit;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;

public final class SpiritHostRunnable implements Runnable {
    public final int action;
    public final FeedDiscoverSpiritHostFragment host;

    public SpiritHostRunnable(FeedDiscoverSpiritHostFragment hostFragment, int customId) {
        this.action = customId;
        this.host = hostFragment;
    }

    @Override
    public final void run() {
        int customId = action;
        FeedDiscoverSpiritHostFragment hostFragment = host;
        switch (customId) {
            case 0:
                FeedDiscoverSpiritHostFragment.syncRefreshState(hostFragment);
                return;
            case 1:
                FeedDiscoverSpiritHostFragment.handleResumeInset(hostFragment);
                return;
            default:
                FeedDiscoverSpiritHostFragment.handleResetScroll(hostFragment);
                return;
        }
    }
}
