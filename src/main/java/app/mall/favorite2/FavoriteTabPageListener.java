/*
 * Forwards ViewPager2 page changes to the favorite list activity so the tab UI follows the visible
 * page.
 */
package app.mall.favorite2;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.mall.ui.favorite.MallFavoriteListActivity;

public final class FavoriteTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final MallFavoriteListActivity activity;

    public FavoriteTabPageListener(MallFavoriteListActivity mallFavoriteListActivity) {
        super();
        this.activity = mallFavoriteListActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Passes the zero-based index of the newly selected page.
        this.activity.applyFavoriteTabUi(position);
    }
}
