/*
 * Builds the fragments for the profile tabs from a user id and a flag that adds a leading showcase
 * page. Every page receives the same user id, either through a "target_user_id" argument or
 * through a factory on ActionTarget or AppHelper. A new fragment is created on each getItem call.
 */
package app.dispatch2;

import app.list.MineSpiritFragment;
import app.list.MineShowcaseFragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.common.AppHelper;

import app.im.group2.ActionTarget;

import kotlin.Pair;

/**
 * Pager adapter for the profile page tabs. With {@code ownProfile} set, an extra
 * showcase page comes first.
 */
public final class ProfilePagerAdapter extends FragmentPagerAdapter {

    public final long userId;
    public final boolean ownProfile;

    public ProfilePagerAdapter(FragmentManager fm, long userId, boolean ownProfile) {
        super(fm);
        this.userId = userId;
        this.ownProfile = ownProfile;
    }

    @Override
    public final int getCount() {
        // The showcase page adds one, so the visitor layout is the owner layout shifted by one
        // position: owner page 2 and visitor page 1 are both the spirit list.
        return ownProfile ? 5 : 4;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        if (ownProfile) {
            switch (position) {
                case 0:
                    fragment = new MineShowcaseFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
                    return fragment;
                case 1:
                    return ActionTarget.createPrimary(userId);
                case 2:
                    fragment = new MineSpiritFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
                    return fragment;
                case 3:
                    return ActionTarget.createSecondary(userId);
                case 4:
                    return AppHelper.newMineLikeFragment(userId);
                // Positions outside the count fall back to the primary ActionTarget page instead
                // of throwing.
                default:
                    return ActionTarget.createPrimary(userId);
            }
        } else {
            switch (position) {
                case 0:
                    return ActionTarget.createPrimary(userId);
                case 1:
                    fragment = new MineSpiritFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("target_user_id", userId)));
                    return fragment;
                case 2:
                    return ActionTarget.createSecondary(userId);
                case 3:
                    return AppHelper.newMineLikeFragment(userId);
                // Same fallback as the owner layout: any position past 3 yields the primary page.
                default:
                    return ActionTarget.createPrimary(userId);
            }
        }
    }
}
