/*
 * Lets one listener class serve nine profile buttons: each instance stores an activity and a kind,
 * and onClick forwards the clicked view to the static FriendUserProfileActivity handler for that
 * kind.
 */
package app.dispatch2;

import android.view.View;

import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;

/**
 * Click listener for the friend profile screen; {@code kind} selects the handler
 * that is called with the activity and the clicked view.
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final FriendUserProfileActivity activity;
    public final int kind;

    /**
     * The activity is held for the listener's whole life; one instance is needed per button kind.
     */
    public ProfileClickListener(FriendUserProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: FriendUserProfileActivity.onBackClick(activity, v); return;
            case 1: FriendUserProfileActivity.onMoreClick(activity, v); return;
            case 2: FriendUserProfileActivity.onAddFriendClick(activity, v); return;
            case 3: FriendUserProfileActivity.onFollowClick(activity, v); return;
            case 4: FriendUserProfileActivity.onMessageClick(activity, v); return;
            case 5: FriendUserProfileActivity.onAvatarClick(activity, v); return;
            case 6: FriendUserProfileActivity.onCoverClick(activity, v); return;
            case 7: FriendUserProfileActivity.onCoverPlayClick(activity, v); return;
            // Every kind above 7 or below 0 ends here, so the copy-id handler is the fallback for
            // unlisted values.
            default: FriendUserProfileActivity.onCopyIdClick(activity, v); return;
        }
    }
}
