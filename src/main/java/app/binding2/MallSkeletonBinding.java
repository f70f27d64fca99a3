package app.binding2;

import android.view.View;

import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout;

import androidx.viewbinding.ViewBinding;

public final class MallSkeletonBinding implements ViewBinding {
  /**
   * Stored as given but not read by this class; getRoot() returns rootView whatever its value.
   */
  public final int type;

  public final MallSkeletonShimmerLayout rootView;

  public final MallSkeletonShimmerLayout leftShimmer;

  public MallSkeletonBinding(MallSkeletonShimmerLayout rootView,
      MallSkeletonShimmerLayout leftShimmer, int type) {
    this.type = type;
    this.rootView = rootView;
    this.leftShimmer = leftShimmer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
