package app.im.group2;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.dispatch2.FriendUserProfileFragment;
import app.list.MineLikeFragment;

import kotlin.Pair;

/**
 * Builds the profile pages' list fragments for a user.
 */
public final class ActionTarget {
    private ActionTarget() {
    }

    /** The liked-videos grid of the user; 0 stands for the signed-in user. */
    public static MineLikeFragment create(long userId) {
        MineLikeFragment fragment = new MineLikeFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
        return fragment;
    }

    /** The moments page of the user's profile (a friend's profile tab). */
    public static Fragment createPrimary(long userId) {
        FriendUserProfileFragment fragment = new FriendUserProfileFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
        return fragment;
    }

    /** The user's liked-videos grid (a friend's profile tab). */
    public static Fragment createSecondary(long userId) {
        return create(userId);
    }
}
