/*
 * Publishes moment like changes. Each accepted event is recorded as the latest one for its feed
 * id, set as the current value of a StateFlow that UI collectors watch, and then the LIKED tab is
 * registered with MomentEventRegistry.
 */
package app.feed.moments;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FeedMomentLikeSyncKt {
    public static final kotlinx.coroutines.flow.MutableStateFlow likeSyncFlow = StateFlowKt.MutableStateFlow(null);
    public static final LinkedHashMap<Long, FeedMomentLikeSyncEvent> likeEvents = new LinkedHashMap<>();
    public static final kotlinx.coroutines.flow.StateFlow likeSyncSharedFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(likeSyncFlow);

    public static void publishLikeSync(int i, long j, boolean z) {
        // Feed ids of zero or below are dropped before anything is stored or emitted.
        if (j <= 0) {
            return;
        }
        // A negative count is clamped to zero: publishLikeSync(-1, 7, false) stores a count of 0
        // for feed 7.
        FeedMomentLikeSyncEvent feedMomentLikeSyncEvent = new FeedMomentLikeSyncEvent(i >= 0 ? i : 0, j, z);
        likeEvents.put(Long.valueOf(j), feedMomentLikeSyncEvent);
        // StateFlow skips a value equal to its current one, so publishing the same feed, state and
        // count twice in a row notifies collectors only once.
        likeSyncFlow.setValue(feedMomentLikeSyncEvent);
        LinkedHashSet pendingEvents = MomentEventRegistry.registry;
        MomentEventRegistry.registerAll(TabType.LIKED);
    }
}
