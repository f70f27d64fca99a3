/*
 * Reacts to page selection in the IM main ViewPager2. Selecting page 0 while teen mode is on sends
 * the pager back to page 1 and can show a restriction dialog on the top activity. Otherwise the
 * fragment's tab status is updated and the bottom padding is reapplied.
 */
package app.im.conversationgroup;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.format.TeenModeAllowList;
import app.format.TeenModeDialogs;
import app.format.TeenModeUtils;
import app.format.AlipayPayContinuation;
import app.location2.ActivityState;
import app.main.shell.FragmentBottomInsets;
import com.ixrivel.feature.im.publicspace.home.ImMainFragment;

import java.lang.ref.Reference;
import java.util.Set;

public final class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ImMainFragment fragment;

    public MainPageChangeCallback(ImMainFragment imMainFragment) {
        super();
        this.fragment = imMainFragment;
    }

    @Override  // androidx.viewpager2.widget.ViewPager2$OnPageChangeCallback
    public final void onPageSelected(int position) {
        ImMainFragment imMainFragment = this.fragment;
        if(position == 0) {
            Set allowList = TeenModeAllowList.allowedPaths;
            if(TeenModeUtils.isTeenModeEnabled()) {
                // The feed page is blocked in teen mode: stay on the second page and show the restriction.
                imMainFragment.getBinding().viewPager.setCurrentItem(1, false);
                // setCurrentItem(1, false) switches without animation. ViewPager2 then calls this
                // callback again with position 1, which takes the normal path below.
                AlipayPayContinuation restriction = TeenModeUtils.currentRestriction();
                // With no current restriction, no dialog is shown, but the pager still stays on
                // page 1.
                if(restriction != null) {
                    // No dialog appears if no top activity is recorded, if the reference was
                    // cleared, or if the activity is not a FragmentActivity.
                    Reference topActivityRef = ActivityState.topActivity;
                    FragmentActivity activity1 = null;
                    Activity activity0;
                    if(topActivityRef != null) {
                        activity0 = (Activity)topActivityRef.get();
                    }
                    else {
                        activity0 = null;
                    }
                    if(activity0 instanceof FragmentActivity) {
                        activity1 = (FragmentActivity)activity0;
                    }
                    if(activity1 != null) {
                        TeenModeDialogs.showRestriction(activity1, restriction, "/feed/main");
                    }
                }
                // Returning here skips updateTabStatus, so the tabs never show page 0 as selected
                // in teen mode.
                return;
            }
        }
        // Runs for every page other than 0, and for page 0 when teen mode is off.
        imMainFragment.updateTabStatus(position);
        FragmentBottomInsets bottomInsets = imMainFragment.viewPagerBottomInset;
        // viewPagerBottomInset can be null, and then the padding step is skipped.
        if(bottomInsets != null) {
            bottomInsets.applyBottomPadding();
        }
    }
}
