package app.showcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.MineHeaderBinding;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrivel.core.widget.MineSwipeRefreshLayout;

/**
 * Binding of the mine tab (layout fragment_mine), built by app.mine.MineBindingInflater.
 */
public final class FragmentMineBinding implements ViewBinding {
  public final MineSwipeRefreshLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingMine;

  public final CoordinatorLayout coordinatorMine;

  public final MineBinding layoutMineHeader;

  public final MineHeaderBinding pullToRefreshHeader;

  public final FrameLayout pullToRefreshHeaderDivider;

  public final MineSwipeRefreshLayout swipeMine;

  public final SlidingTabLayout tabs;

  public final ViewPager vpMineContent;

  public FragmentMineBinding(@NonNull MineSwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingMine, @NonNull CoordinatorLayout coordinatorMine,
      @NonNull MineBinding layoutMineHeader, @NonNull MineHeaderBinding pullToRefreshHeader,
      @NonNull FrameLayout pullToRefreshHeaderDivider, @NonNull MineSwipeRefreshLayout swipeMine,
      @NonNull SlidingTabLayout tabs, @NonNull ViewPager vpMineContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingMine = collapsingMine;
    this.coordinatorMine = coordinatorMine;
    this.layoutMineHeader = layoutMineHeader;
    this.pullToRefreshHeader = pullToRefreshHeader;
    this.pullToRefreshHeaderDivider = pullToRefreshHeaderDivider;
    this.swipeMine = swipeMine;
    this.tabs = tabs;
    this.vpMineContent = vpMineContent;
  }

  @Override
  @NonNull
  public MineSwipeRefreshLayout getRoot() {
    return rootView;
  }
}
