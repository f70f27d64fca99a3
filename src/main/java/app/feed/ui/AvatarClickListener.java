/*
 * Click handler for an avatar image that passes the tapped image, the author's user id and the
 * viewing user's id to MomentViewBindings.shakeOrOpenProfile. FeedMomentViews.bindAvatar creates
 * it with mode 0. Both switch branches make the same call and differ only in the parameter name
 * given to the Kotlin null check.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import app.feed.ui2.MomentViewBindings;

public final class AvatarClickListener implements android.view.View.OnClickListener {

    /**
     * Picks the switch branch in onClick; bindAvatar passes 0.
     */
    public final int mode;
    public final ImageView imageView;
    public final long authorUserId;
    public final long userId;

    public AvatarClickListener(ImageView imageView, long authorUserId, long userId, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.authorUserId = authorUserId;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        // Fields are copied to locals before the switch. The image view must be non-null, or
        // checkNotNullParameter throws.
        long userId = this.userId;
        long authorUserId = this.authorUserId;
        int mode = this.mode;
        ImageView imageView = this.imageView;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                MomentViewBindings.shakeOrOpenProfile(imageView, authorUserId, userId);
                return;
            default:
                Intrinsics.checkNotNullParameter(imageView, "$avatarView");
                MomentViewBindings.shakeOrOpenProfile(imageView, authorUserId, userId);
                return;
        }
    }
}
