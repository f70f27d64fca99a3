package feed.discover.spirit;

import java.util.LinkedHashMap;

/**
 * Process-scoped follow state: followed author ids and follow events.
 */
public abstract class FollowStateHolder {
    public static final Sb.O_2 followFlow;
    public static final Sb.U_2 followEvents = Sb.V_2.a(0, 1, null, 5);
    public static final LinkedHashMap followedAuthorIds = new LinkedHashMap();

    static {
        followFlow = new Sb.O_2(followEvents);
    }

    public static void emitFollowed(long authorId) {
        // Ids of zero or below are dropped, with no map entry and no event.
        if (authorId <= 0) {
            return;
        }
        // The map is updated before the event goes out; a repeated id emits again.
        FollowStateHolder.followedAuthorIds.put(Long.valueOf(authorId), Boolean.TRUE);
        followEvents.e(new FollowedEvent(authorId));
    }

}
