/*
 * Declares shared static favorite state: an insertion-ordered id set and an event stream of
 * favorite changes.
 */
package app.mall.favorite2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.LinkedHashSet;

public abstract class FavoriteSyncState {
    public static final LinkedHashSet favoriteIds = new LinkedHashSet<>();
    /**
     * Buffers up to 8 undelivered events with no replay, so late collectors see only later events.
     */
    public static final MutableSharedFlow _syncEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    /**
     * Read-only view: collectors can observe but not emit.
     */
    public static final SharedFlow syncEvents = FlowKt.asSharedFlow(FavoriteSyncState._syncEvents);
}
