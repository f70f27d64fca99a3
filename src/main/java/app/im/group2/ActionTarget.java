package app.im.group2;

import androidx.core.os.BundleKt;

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
}
