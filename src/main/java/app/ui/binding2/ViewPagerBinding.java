package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import ui.binding.ImMainContentBinding;
import androidx.viewbinding.ViewBinding;

/**
 * tabHolder is a nested binding object rather than a view. getRoot() returns the LinearLayout root, not
 * the pager.
 */
public final class ViewPagerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImMainContentBinding tabHolder;

    public final ViewPager2 viewPager;

    public ViewPagerBinding(
            LinearLayout rootView,
            ImMainContentBinding tabHolder,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabHolder = tabHolder;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
