package app.showcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.MineHeaderBinding;
import com.ixrivel.app.R;
import databinding.LayoutMineHeaderBinding;
import databinding.LayoutMineStickyBarBinding;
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

  public final MineBinding mineMinimalHeader;

  public final LayoutMineHeaderBinding layoutMineHeader;

  public final LayoutMineStickyBarBinding layoutMineStickyBar;

  public final FrameLayout layoutMineStickyBarHost;

  public final FrameLayout contentArea;

  public final MineHeaderBinding pullToRefreshHeader;

  public final FrameLayout pullToRefreshHeaderDivider;

  public final MineSwipeRefreshLayout swipeMine;

  public final SlidingTabLayout tabs;

  public final ViewPager vpMineContent;

  public FragmentMineBinding(@NonNull MineSwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingMine, @NonNull CoordinatorLayout coordinatorMine,
      @NonNull MineBinding mineMinimalHeader, @NonNull MineHeaderBinding pullToRefreshHeader,
      @NonNull FrameLayout pullToRefreshHeaderDivider, @NonNull MineSwipeRefreshLayout swipeMine,
      @NonNull SlidingTabLayout tabs, @NonNull ViewPager vpMineContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingMine = collapsingMine;
    this.coordinatorMine = coordinatorMine;
    this.mineMinimalHeader = mineMinimalHeader;
    // The included header and sticky bar are bound here from the root, as view binding does for
    // <include> layouts.
    this.layoutMineHeader = LayoutMineHeaderBinding.bind(rootView.findViewById(R.id.layout_mine_header));
    this.layoutMineStickyBar = LayoutMineStickyBarBinding.bind(rootView.findViewById(R.id.layout_mine_sticky_bar));
    this.layoutMineStickyBarHost = rootView.findViewById(R.id.layout_mine_sticky_bar_host);
    this.contentArea = rootView.findViewById(R.id.content_area);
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
