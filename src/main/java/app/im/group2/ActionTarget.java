package app.im.group2;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import app.dispatch2.FriendUserProfileFragment;
import app.list.MineLikeFragment;
import kotlin.Pair;

/**
 * Builds the profile tab pages that take a user id (the {@code target_user_id} argument): the
 * moments page and the liked-videos grid. A user id of 0 means the signed-in user.
 */
public final class ActionTarget {

    private ActionTarget() {
    }

    /** The moments page of the user's profile. */
    public static Fragment createPrimary(long userId) {
        FriendUserProfileFragment fragment = new FriendUserProfileFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
        return fragment;
    }

    /** The user's liked-videos grid. */
    public static Fragment createSecondary(long userId) {
        MineLikeFragment fragment = new MineLikeFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
        return fragment;
    }

    /** The liked-videos grid as the mine tab shows it. */
    public static MineLikeFragment create(long userId) {
        return (MineLikeFragment) createSecondary(userId);
    }
}
