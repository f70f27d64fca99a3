/*
 * Ties a collapsing-header tab screen into one object: the CoordinatorLayout root, the app bar and
 * toolbar views, a SlidingTabLayout with a ViewPager, and three nested bindings
 * (SingleTextBinding, FriendProfileBinding, MineBinding). The views of those nested bindings are
 * reached through their fields. The constructor only stores what it receives, and getRoot returns
 * rootView.
 */
package app.showcase;

import app.binding2.FriendProfileBinding;
import ui.binding.SingleTextBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ProfileTabsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * contentRoot is a second CoordinatorLayout, distinct from rootView. Only rootView is what
   * getRoot returns.
   */
  public final CoordinatorLayout contentRoot;

  public final SingleTextBinding toolbarBinding;

  public final FriendProfileBinding tabBinding;

  public final FrameLayout headerFrame;

  public final MineBinding mineBinding;

  public final SlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * rootView and contentRoot share a type, so swapping those two arguments compiles but makes
   * getRoot return the other layout.
   */
  public ProfileTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout contentRoot,
      @NonNull SingleTextBinding toolbarBinding, @NonNull FriendProfileBinding tabBinding,
      @NonNull FrameLayout headerFrame, @NonNull MineBinding mineBinding,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentRoot = contentRoot;
    this.toolbarBinding = toolbarBinding;
    this.tabBinding = tabBinding;
    this.headerFrame = headerFrame;
    this.mineBinding = mineBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
