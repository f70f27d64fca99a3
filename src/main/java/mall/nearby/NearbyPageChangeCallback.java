/*
 * On each page switch, closes inline filter panels, updates the tab UI and the search field for
 * the new position, then posts a background update.
 */
package mall.nearby;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class NearbyPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MallNearbyActivity activity;

    public NearbyPageChangeCallback(MallNearbyActivity mallNearbyActivity) {
        this.activity = mallNearbyActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        MallNearbyActivity mallNearbyActivity = this.activity;
        mallNearbyActivity.dismissInlineFilterPanels();
        mallNearbyActivity.applyTabUi(position);
        mallNearbyActivity.syncSearchFieldFromCurrentTab();
        // Posted to the pager instead of run inline, so kind 2 of NearbyTaskRunnable
        // (applyTransparentPageBackgrounds) runs after the current callback finishes.
        mallNearbyActivity.getBinding().viewPagerNearby.post(new NearbyTaskRunnable(mallNearbyActivity, 2));
    }
}
