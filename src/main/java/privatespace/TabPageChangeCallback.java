package privatespace;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity;

/**
 * Follows the main screen's pager: records the selected tab, moves the indicator and tints, and
 * tells the newly shown page.
 */
public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PrivateSpaceMainActivity activity;

    public TabPageChangeCallback(PrivateSpaceMainActivity privateSpaceMainActivity) {
        super();
        this.activity = privateSpaceMainActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.setSelectedTab(position);
        this.activity.updateTabUi(position);
        this.activity.notifyTabFirstVisible(position);
    }
}
