/*
 * Forwards a click on a follower row to one of the adapter's two optional callbacks, passing the
 * bound FeedNewFollowerItem. The mode fixed at construction picks the avatar callback (0) or the
 * follow callback (any other value). The callback is read from the adapter at click time, so one
 * set after binding is still used.
 */
package app.peldavan;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ixrivel.feature.feed.data.notification.follower.FeedNewFollowerItem;
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowerAdapter;

public final class FollowerItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedNewFollowerAdapter adapter;
    public final FeedNewFollowerItem item;

    public FollowerItemClickListener(FeedNewFollowerAdapter adapter, FeedNewFollowerItem item, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        FeedNewFollowerItem item = this.item;
        FeedNewFollowerAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                int i2 = FeedNewFollowerAdapter.DEFAULT_TYPE;
                // Throws if the adapter or item captured at construction is null.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Function1 avatarClickListener = adapter.getOnAvatarClickListener();
                // When no avatar listener is registered, the click is ignored.
                if (avatarClickListener != null) {
                    avatarClickListener.invoke(item);
                    return;
                }
                return;
            default:
                int i3 = FeedNewFollowerAdapter.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Any mode other than 0 reaches the follow callback; a null callback again makes
                // the click a no-op.
                Function1 followClickListener = adapter.getOnFollowClickListener();
                if (followClickListener != null) {
                    followClickListener.invoke(item);
                    return;
                }
                return;
        }
    }
}
