package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout;

import androidx.viewbinding.ViewBinding;

/** The nearby people list: filter header and inline options, scrim, skeleton and the list. */
public final class FragmentMallPeopleNearbyBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final FrameLayout flPeopleNearbyRoot;
  public final LinearLayout layoutPeopleNearbyFilterHeader;
  public final LinearLayout layoutPeopleNearbyFilters;
  public final LinearLayout layoutPeopleNearbyFilterPanel;
  public final LinearLayout layoutPeopleNearbyFilterOptions;
  public final View viewPeopleNearbyFilterScrim;
  public final MallSkeletonBinding skeleton;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView rvPeopleNearby;

  private FragmentMallPeopleNearbyBinding(FrameLayout root) {
    rootView = root;
    flPeopleNearbyRoot = root;
    layoutPeopleNearbyFilterHeader = root.findViewById(R.id.layout_people_nearby_filter_header);
    layoutPeopleNearbyFilters = root.findViewById(R.id.layout_people_nearby_filters);
    layoutPeopleNearbyFilterPanel = root.findViewById(R.id.layout_people_nearby_filter_panel);
    layoutPeopleNearbyFilterOptions = root.findViewById(R.id.layout_people_nearby_filter_options);
    viewPeopleNearbyFilterScrim = root.findViewById(R.id.view_people_nearby_filter_scrim);
    MallSkeletonShimmerLayout shimmer = root.findViewById(R.id.people_nearby_skeleton);
    skeleton = new MallSkeletonBinding(shimmer, shimmer, 1);
    swipeRefresh = root.findViewById(R.id.srl_people_nearby);
    rvPeopleNearby = root.findViewById(R.id.rv_people_nearby);
  }

  public static FragmentMallPeopleNearbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_mall_people_nearby, parent, false);
    if (attach) parent.addView(root);
    return new FragmentMallPeopleNearbyBinding((FrameLayout) root);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
