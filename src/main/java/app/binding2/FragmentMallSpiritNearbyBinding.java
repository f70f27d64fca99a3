package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** The nearby spirits list: filter header, inline options, scrim, skeleton, list and the join button. */
public final class FragmentMallSpiritNearbyBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final TextView btnJoinSpirit;
  public final FrameLayout flSpiritNearbyRoot;
  public final LinearLayout layoutSpiritNearbyFilterHeader;
  public final LinearLayout layoutSpiritNearbyFilters;
  public final LinearLayout layoutSpiritNearbyFilterOptions;
  public final MallSkeletonBinding includeSkeleton;
  public final RecyclerView rvSpiritNearby;
  public final HorizontalScrollView scrollSpiritNearbyFilters;
  public final HorizontalScrollView scrollSpiritNearbyFilterOptions;
  public final SwipeRefreshLayout srlNearbySpirit;
  public final View viewSpiritNearbyFilterScrim;

  public FragmentMallSpiritNearbyBinding(FrameLayout rootView, TextView btnJoinSpirit,
      FrameLayout flSpiritNearbyRoot, LinearLayout layoutSpiritNearbyFilterHeader,
      LinearLayout layoutSpiritNearbyFilters, LinearLayout layoutSpiritNearbyFilterOptions,
      MallSkeletonBinding includeSkeleton, RecyclerView rvSpiritNearby,
      HorizontalScrollView scrollSpiritNearbyFilters, HorizontalScrollView scrollSpiritNearbyFilterOptions,
      SwipeRefreshLayout srlNearbySpirit, View viewSpiritNearbyFilterScrim) {
    this.rootView = rootView;
    this.btnJoinSpirit = btnJoinSpirit;
    this.flSpiritNearbyRoot = flSpiritNearbyRoot;
    this.layoutSpiritNearbyFilterHeader = layoutSpiritNearbyFilterHeader;
    this.layoutSpiritNearbyFilters = layoutSpiritNearbyFilters;
    this.layoutSpiritNearbyFilterOptions = layoutSpiritNearbyFilterOptions;
    this.includeSkeleton = includeSkeleton;
    this.rvSpiritNearby = rvSpiritNearby;
    this.scrollSpiritNearbyFilters = scrollSpiritNearbyFilters;
    this.scrollSpiritNearbyFilterOptions = scrollSpiritNearbyFilterOptions;
    this.srlNearbySpirit = srlNearbySpirit;
    this.viewSpiritNearbyFilterScrim = viewSpiritNearbyFilterScrim;
  }

  public static FragmentMallSpiritNearbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return app.mall.spirit.FragmentNearbyInflater.INSTANCE.invoke(inflater, parent, attach);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
