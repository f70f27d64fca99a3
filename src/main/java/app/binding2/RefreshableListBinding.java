/*
 * Holds the views of a screen built around a SwipeRefreshLayout: timeline layouts with an expand
 * icon and text, title and subtitle texts, a divider, and two nested bindings for included
 * layouts. inflate() hands creation to a separate inflater object and returns what it builds.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.MultiLayoutBinding;
import androidx.viewbinding.ViewBinding;
import ui.binding.TripleLabelBinding;

/**
 * headerInclude and toolbarInclude are nested bindings of different classes. getRoot() returns the
 * LinearLayout, not refreshLayout.
 */
public final class RefreshableListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivExpandTimeline;

  public final TextView tvExpandTimeline;

  public final LinearLayout layoutTimeline;

  public final MultiLayoutBinding headerInclude;

  public final TripleLabelBinding toolbarInclude;

  public final LinearLayout layoutExpandTimeline;

  public final SwipeRefreshLayout refreshLayout;

  public final View dividerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameters are renamed on the way in: avatarImage becomes ivExpandTimeline, actionText
   * tvExpandTimeline, contentLayout layoutTimeline and footerLayout layoutExpandTimeline. The
   * argument order also differs from the field order.
   */
  public RefreshableListBinding(LinearLayout rootView, TextView actionText,
      TextView subtitleText, ImageView avatarImage, LinearLayout contentLayout,
      MultiLayoutBinding headerInclude, TripleLabelBinding toolbarInclude,
      LinearLayout footerLayout, SwipeRefreshLayout refreshLayout,
      TextView titleText, View dividerView) {
    this.rootView = rootView;
    this.ivExpandTimeline = avatarImage;
    this.tvExpandTimeline = actionText;
    this.layoutTimeline = contentLayout;
    this.headerInclude = headerInclude;
    this.toolbarInclude = toolbarInclude;
    this.layoutExpandTimeline = footerLayout;
    this.refreshLayout = refreshLayout;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public static RefreshableListBinding inflate(android.view.LayoutInflater inflater) {
    // Delegates to the shared inflater instance; this class adds no lookups or checks of its own.
    return app.mall.order.DeliverDetailBindingInflater.INSTANCE.invoke(inflater);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
