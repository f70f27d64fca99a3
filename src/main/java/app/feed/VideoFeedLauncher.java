/*
 * Opens the feed for one video. Non-positive ids do nothing. Callers either push the current
 * user's video feed route straight away, or hand the id to a loading-then-navigate step that
 * reports through the given callback. The user id is read from the auth session and is used only
 * on the direct path.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

import app.feed.moments.FeedCallback;
import app.feed.moments.LoadingFeedActionContinuationKt;
import app.util3.AuthSession;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import app.util3.Router;

public final class VideoFeedLauncher {

    public static void openVideoFeed(Context context,
                                     CoroutineScope lifecycleOwner,
                                     long videoId,
                                     boolean pushDirectly,
                                     FeedCallback callback) {
        long selfUserId = AuthSession.getUserId();
        Intrinsics.checkNotNullParameter(context, "context");
        // Both paths need a positive id, so zero or a negative id returns before anything else
        // happens.
        if (videoId <= 0L) {
            return;
        }
        if (pushDirectly) {
            // The direct route targets the signed-in user's own feed, so it is skipped when no
            // positive user id is stored.
            if (selfUserId <= 0L) {
                return;
            }
            Router.build("/feed/user/youvision/video")
                    .withLong("target_user_id", selfUserId)
                    .withLong("feed_id", videoId)
                    .withBoolean("from_user_profile", false)
                    .navigation();
            return;
        }
        // On the indirect path, the lambda passes the callback, context, id and detail action to
        // showLoadingAndNavigate, together with the continuation it receives.
        OpenMomentDetailAction openAction = new OpenMomentDetailAction(videoId);
        if (videoId > 0L) {
            Q4.U5_2.i(lifecycleOwner, null, 0, (scope, completion) -> LoadingFeedActionContinuationKt.showLoadingAndNavigate(callback, context, videoId, openAction, (kotlin.coroutines.Continuation) completion), 3);
        }
    }
}
