/*
 * Keeps the profile header's row of indicator dots and the cover play button in step with the
 * selected page of a ViewPager2.
 */
package app.dispatch2;

import app.util3.RangeUtilsKt;

import databinding.LayoutMineHeaderBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;

/**
 * Highlights the indicator dot of the selected page and syncs the cover play button.
 */
public final class ProfileTabPageListener extends ViewPager2.OnPageChangeCallback {

    public final LinearLayout tabContainer;
    public final FriendUserProfileActivity activity;
    public final LayoutMineHeaderBinding playButtonState;

    public ProfileTabPageListener(LinearLayout tabContainer, FriendUserProfileActivity activity,
                                  LayoutMineHeaderBinding playButtonState) {
        this.tabContainer = tabContainer;
        this.activity = activity;
        this.playButtonState = playButtonState;
    }

    @Override
    public final void onPageSelected(int position) {
        LinearLayout container = tabContainer;
        // A hidden or empty dot row is left alone.
        if (container.getVisibility() == View.VISIBLE && container.getChildCount() != 0) {
            // Position is clamped to the dot range, so with three dots a selected position of 5
            // highlights dot 2.
            int active = RangeUtilsKt.coerceInInt(position, 0, container.getChildCount() - 1);
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                container.getChildAt(i).setBackgroundResource(
                        i == active ? 2131231771 : 2131231772);
            }
        }
        // Runs on every selection, whether or not the dots were updated.
        activity.syncCoverPlayButton(playButtonState);
    }
}
