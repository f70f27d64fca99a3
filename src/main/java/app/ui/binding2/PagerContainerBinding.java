/*
 * Holds a pager screen: a FrameLayout root, a nested banner binding and a ViewPager2, set once
 * through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.BannerBinding;

public final class PagerContainerBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * A nested binding for an included banner layout, reached through its own fields.
     */
    public final BannerBinding headerBinding;

    public final ViewPager2 viewPager;

    public PagerContainerBinding(FrameLayout rootView, BannerBinding headerBinding,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
