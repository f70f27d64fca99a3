package app.main;

import com.ixrivel.feature.feed.model.FeedPublishDraftHolder;
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two callbacks IxriVelApplication installs at start: DEFAULT_ACTION is the consent-state
 * listener, which has nothing to do; CACHE_CLEAR runs on logout and drops what belonged to the
 * user who left (the unfinished feed post and the group-member name cache).
 */
public final class PublishAndCacheActions implements Function0<Unit> {
    public static final PublishAndCacheActions DEFAULT_ACTION = new PublishAndCacheActions(0);
    public static final PublishAndCacheActions CACHE_CLEAR = new PublishAndCacheActions(1);

    public final int mode;

    public PublishAndCacheActions(int mode) {
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        if (mode == 1) {
            FeedPublishDraftHolder.INSTANCE.reset();
            ImGroupMemberDisplayNameCache.INSTANCE.invalidateAll();
        }
        return Unit.INSTANCE;
    }
}
