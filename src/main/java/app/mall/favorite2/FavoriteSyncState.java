package app.mall.favorite2;

import Sb.O_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import Sb.V_2;

import java.util.LinkedHashSet;

public abstract class FavoriteSyncState {
    /**
     * These are static, so every caller in the process shares them; syncEvents wraps _syncEvents.
     */
    public static final LinkedHashSet favoriteIds = new LinkedHashSet<>();
    public static final MutableSharedFlow _syncEvents = V_2.a(0, 8, null, 5);
    public static final O_2 syncEvents = new O_2(FavoriteSyncState._syncEvents);
}
