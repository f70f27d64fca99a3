/*
 * Keeps the last known favorite state of each shop in process-wide static collections and
 * broadcasts every change as a MallShopFavoriteSyncEvent. updateFavorite is the only writer shown;
 * observers collect syncEvents.
 */
package app.mall.favorite2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class FavoriteStore {
    public static final LinkedHashSet favoriteIds = new LinkedHashSet<>();
    /**
     * Maps shop id to its latest flag; a repeated id overwrites the earlier value.
     */
    public static final LinkedHashMap favoriteStates = new LinkedHashMap<>();
    /**
     * No replay, 8 extra buffer slots; with no subscribers an emitted event is simply not
     * delivered.
     */
    public static final MutableSharedFlow _syncEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    public static final SharedFlow syncEvents = FlowKt.asSharedFlow(FavoriteStore._syncEvents);

    // Records the latest state of a shop and broadcasts it to observers
    public static void updateFavorite(long shopId, boolean favorited) {
        // Ids of zero or less, such as 0 or -5, change nothing and emit nothing.
        if (shopId <= 0L) {
            return;
        }
        favoriteStates.put(shopId, favorited);
        // The set loses the id when favorited is true and gains it when false, so it tracks ids
        // whose latest state is not favorited.
        if (favorited) {
            favoriteIds.remove(shopId);
        } else {
            favoriteIds.add(shopId);
        }
        // The tryEmit result is ignored; if a slow collector leaves all 8 slots full, this event
        // is not delivered while the map and set still change.
        _syncEvents.tryEmit(new MallShopFavoriteSyncEvent(shopId, favorited));
    }
}
