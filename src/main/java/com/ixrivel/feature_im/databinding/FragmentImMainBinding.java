package com.ixrivel.feature_im.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import ui.binding.ImMainContentBinding;

/**
 * View binding for fragment_im_main: the tab bar (included content layout) above the pager;
 * ImMainBindingInflater builds it.
 */
public final class FragmentImMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImMainContentBinding tabHolder;
    public final ViewPager2 viewPager;

    public FragmentImMainBinding(LinearLayout rootView, ImMainContentBinding tabHolder, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabHolder = tabHolder;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
