/*
 * Process-wide follow state kept in static fields: a map of followed author ids and a stream of
 * FollowedEvent values. emitFollowed records the id in the map first, then offers an event to
 * collectors of followFlow.
 */
package feed.discover.spirit;

import java.util.LinkedHashMap;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Process-scoped follow state: followed author ids and follow events.
 */
public abstract class FollowStateHolder {
    public static final SharedFlow followFlow;
    /**
     * No replay and one extra buffer slot. tryEmit never suspends, so an event that finds the
     * buffer full is dropped, and only the map keeps the id.
     */
    public static final MutableSharedFlow followEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public static final LinkedHashMap followedAuthorIds = new LinkedHashMap();

    static {
        followFlow = FlowKt.asSharedFlow(followEvents);
    }

    public static void emitFollowed(long authorId) {
        // Zero and negative ids are ignored.
        if (authorId <= 0) {
            return;
        }
        FollowStateHolder.followedAuthorIds.put(Long.valueOf(authorId), Boolean.TRUE);
        followEvents.tryEmit(new FollowedEvent(authorId));
    }

}
