package feed.discover.spirit;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import refresh.RefreshListener2;

public final class SpiritHostCallbacks implements RefreshListener2, ActivityResultCallback {
    public final FeedDiscoverSpiritHostFragment host;

    public SpiritHostCallbacks(FeedDiscoverSpiritHostFragment hostFragment) {
        this.host = hostFragment;
    }

    @Override
    public final void onRefresh() {
        FeedDiscoverSpiritHostFragment.handleInitRefresh(host);
    }

    @Override
    public final void onActivityResult(Object obj) {
        FeedDiscoverSpiritHostFragment.handleCitySwitchResult(host, (ActivityResult) obj);
    }
}
