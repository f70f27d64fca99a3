package feed.discover.spirit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment;

public final class SpiritHostCollector implements FlowCollector {
    public final int action;
    public final FeedDiscoverSpiritHostFragment host;

    public SpiritHostCollector(FeedDiscoverSpiritHostFragment hostFragment, int customId) {
        this.action = customId;
        this.host = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit defaultReturn = Unit.INSTANCE;
        int customId = action;
        FeedDiscoverSpiritHostFragment hostFragment = host;
        switch (customId) {
            case 0:
                hostFragment.applyDiscoverHeaderInset(((Number) obj).intValue());
                return defaultReturn;
            case 1:
                FeedDiscoverLocationState state = (FeedDiscoverLocationState) obj;
                hostFragment.bindCityName(state.cityName);
                hostFragment.dispatchLocation(state);
                return defaultReturn;
            default:
                hostFragment.bindSpiritUi((FeedDiscoverSpiritHostUiState) obj);
                return defaultReturn;
        }
    }
}
