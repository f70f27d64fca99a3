package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of activity_user_follow_fans.xml.
 */
public final class ActivityUserFollowFansBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView followChip;
    public final TextView fansChip;
    public final LinearLayout layoutTextTabs;
    public final LinearLayout layoutChipTabs;
    public final LinearLayout followTab;
    public final LinearLayout fansTab;
    public final View bottomLine;
    public final TextView tvTitle;
    public final TextView followText;
    public final TextView fansText;
    public final View followIndicator;
    public final View fansIndicator;
    public final ViewPager2 viewPager;

    public ActivityUserFollowFansBinding(LinearLayout rootView, TextView followChip, TextView fansChip, LinearLayout layoutTextTabs, LinearLayout layoutChipTabs, LinearLayout followTab, LinearLayout fansTab, View bottomLine, TextView tvTitle, TextView followText, TextView fansText, View followIndicator, View fansIndicator, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.followChip = followChip;
        this.fansChip = fansChip;
        this.layoutTextTabs = layoutTextTabs;
        this.layoutChipTabs = layoutChipTabs;
        this.followTab = followTab;
        this.fansTab = fansTab;
        this.bottomLine = bottomLine;
        this.tvTitle = tvTitle;
        this.followText = followText;
        this.fansText = fansText;
        this.followIndicator = followIndicator;
        this.fansIndicator = fansIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
