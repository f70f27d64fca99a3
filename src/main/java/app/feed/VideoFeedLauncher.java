package app.feed;

import kotlin.jvm.internal.Intrinsics;

import app.common.AppHelper;
import app.feed.moments.FeedCallback;
import app.feed.moments.LoadingFeedActionContinuation;
import app.util3.AuthSession;

import android.content.Context;

import androidx.lifecycle.s_2;

public final class VideoFeedLauncher {

    /**
     * Does nothing for a non-positive video id.
     */
    public static void openVideoFeed(Context context,
                                     s_2 lifecycleOwner,
                                     long videoId,
                                     boolean pushDirectly,
                                     FeedCallback callback) {
        long selfUserId = AuthSession.getUserId();
        Intrinsics.checkNotNullParameter(context, "context");
        if (videoId <= 0L) {
            return;
        }
        if (pushDirectly) {
            // The direct route needs a signed-in user id above zero and silently returns without
            // one.
            if (selfUserId <= 0L) {
                return;
            }
            AppHelper.getInstance().getClass();
            AppHelper.buildPostcard("/feed/user/youvision/video")
                    .withLong("target_user_id", selfUserId)
                    .withLong("feed_id", videoId)
                    .withBoolean("from_user_profile", false)
                    .navigation();
            return;
        }
        OpenMomentDetailAction openAction = new OpenMomentDetailAction(videoId);
        if (videoId > 0L) {
            Q4.U5_2.i(lifecycleOwner, null, 0, new LoadingFeedActionContinuation(callback, context, videoId, openAction, null), 3);
        }
    }
}
