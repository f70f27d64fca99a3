/*
 * Page-change callback shared by several pagers, with pageType choosing how the opaque target is
 * used. Scroll progress is used only for type 2, to move a tab indicator. On selection, type 0
 * restores the last chosen subcategory of a mall primary category. Type 1 records the shop tab and
 * loads its products. Type 2 repositions the indicator, and any other type ends a Mine swipe
 * refresh that is still running.
 */
package app.mall.main;

import app.pager.PageChangeCallback;
import app.ui.widget.TabIndicatorController;

import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;

public final class MallPageChangeListener extends PageChangeCallback {
    public final int pageType;
    /**
     * Its runtime type must match pageType, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final Object target;

    public MallPageChangeListener(int pageType, Object obj) {
        this.pageType = pageType;
        this.target = obj;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        // Types other than 2 ignore scroll progress and react only to selection.
        switch (this.pageType) {
            case 2:
                ((TabIndicatorController) this.target).updateIndicator(positionOffset, position);
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int type = this.pageType;
        Object obj = this.target;
        switch (type) {
            case 0:
                MallMainFragment mallMainFragment = (MallMainFragment) obj;
                // Looks up the subcategory last chosen for this primary position; a primary never
                // visited has no entry and starts at subcategory 0.
                Integer num = (Integer) mallMainFragment.categoryLastSubIndex.get(position);
                mallMainFragment.bindSubCategoriesForPrimary(position, num != null ? num.intValue() : 0);
                break;
            case 1:
                MallShopHomeActivity mallShopHomeActivity = (MallShopHomeActivity) obj;
                // The selected tab is stored on the activity first, then that tab's products are
                // loaded.
                mallShopHomeActivity.categoryLastIndex = position;
                mallShopHomeActivity.loadShopProductsForTab(position);
                break;
            case 2:
                TabIndicatorController tabIndicatorController = (TabIndicatorController) obj;
                // Moves the indicator to the new position using the offset value from
                // readScrollField, not a fresh 0.
                tabIndicatorController.updateIndicator(tabIndicatorController.readScrollField(), position);
                break;
            default:
                MineFragment mineFragment = (MineFragment) obj;
                // Only a refresh still in progress is forced to finish in both the view model and
                // the swipe UI; otherwise page changes leave refresh state alone.
                if (MineFragment.access$getBinding(mineFragment).swipeRefresh.refreshing) {
                    mineFragment.getViewModel().forceFinishPageRefresh();
                    mineFragment.finishMineSwipeRefresh();
                    break;
                }
                break;
        }
    }
}
