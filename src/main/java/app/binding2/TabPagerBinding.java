/*
 * Pairs a SlidingTabLayout with a ViewPager under a LinearLayout root; nothing here connects the
 * tabs to the pager.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  public TabPagerBinding(LinearLayout rootView, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    // Returns the LinearLayout that contains both the tabs and the pager.
    return rootView;
  }

}
