package feed.discover.spirit;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;

public final class SpiritHostClickListener implements View.OnClickListener {
    public final int action;
    public final FeedDiscoverSpiritHostFragment host;

    public SpiritHostClickListener(FeedDiscoverSpiritHostFragment hostFragment, int customId) {
        this.action = customId;
        this.host = hostFragment;
    }

    @Override
    public final void onClick(View view) {
        int customId = action;
        FeedDiscoverSpiritHostFragment hostFragment = host;
        switch (customId) {
            case 0:
                FeedDiscoverSpiritHostFragment.handleCitySwitchClick(hostFragment, view);
                return;
            case 1:
                FeedDiscoverSpiritHostFragment.handleRankClick(hostFragment, view);
                return;
            default:
                FeedDiscoverSpiritHostFragment.handleInquiryClick(hostFragment, view);
                return;
        }
    }
}
