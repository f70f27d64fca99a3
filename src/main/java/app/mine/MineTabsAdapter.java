/*
 * Supplies the pages of a tab pager: four tabs, or five when a product tab is added at the front.
 * getItem maps a position to a MineTabType, then builds a new fragment for that type by its
 * ordinal, so the two steps must agree.
 */
package app.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.common.AppHelper;
import app.im.group2.ActionTarget;
import app.list.MineFavoriteFragment;
import app.list.MineLikeFragment;
import app.list.MineMomentFragment;
import app.list.MineShowcaseFragment;
import app.list.MineSpiritFragment;
import com.ixrivel.core.base.BaseFragment;
import kotlin.NoWhenBranchMatchedException;

public final class MineTabsAdapter extends FragmentPagerAdapter {
    public final boolean hasProductTab;

    public MineTabsAdapter(FragmentManager fm, boolean hasProductTab) {
        super(fm);
        this.hasProductTab = hasProductTab;
    }

    @Override
    public final Fragment getItem(int position) {
        BaseFragment tab;
        MineTabType mineTab;
        if (this.hasProductTab) {
            // With the product tab, positions 0 to 4 map to PRODUCT, MOMENT, SPIRIT, LIKE and
            // FAVORITE. Any other position falls back to MOMENT.
            mineTab = position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? MineTabType.MOMENT : MineTabType.FAVORITE : MineTabType.LIKE : MineTabType.SPIRIT : MineTabType.MOMENT : MineTabType.PRODUCT;
        } else {
            // Without it, the same types shift down one place: 0 MOMENT, 1 SPIRIT, 2 LIKE, 3
            // FAVORITE.
            mineTab = position != 0 ? position != 1 ? position != 2 ? position != 3 ? MineTabType.MOMENT : MineTabType.FAVORITE : MineTabType.LIKE : MineTabType.SPIRIT : MineTabType.MOMENT;
        }
        // Fragments are chosen by ordinal, so reordering MineTabType's constants changes which
        // fragment each tab shows.
        int ordinal = mineTab.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    tab = new MineSpiritFragment();
                } else if (ordinal != 3) {
                    if (ordinal != 4) {
                        throw new NoWhenBranchMatchedException();
                    }
                    int defaultTab = MineFavoriteFragment.DEFAULT_TAB;
                    tab = AppHelper.newMineLikeFragment(0L);
                } else {
                    tab = ActionTarget.create(0L);
                }
            } else {
                tab = new MineMomentFragment();
            }
        } else {
            tab = new MineShowcaseFragment();
        }
        return tab;
    }

    @Override
    public final int getCount() {
        // Must match the mapping above: 5 positions with the product tab, 4 without.
        if (this.hasProductTab) {
            return 5;
        }
        return 4;
    }
}
