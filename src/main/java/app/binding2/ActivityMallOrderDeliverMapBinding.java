package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.MultiLayoutBinding;
import androidx.viewbinding.ViewBinding;

/** The delivery map screen: the web map, the latest node and the logistics sheet. */
public final class ActivityMallOrderDeliverMapBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView ivLatestStatusIcon;
  public final ImageView ivExpandTimeline;
  public final LinearLayout layoutLatestNode;
  public final MultiLayoutBinding layoutBottomSheet;
  public final LinearLayout layoutTimeline;
  public final LinearLayout layoutExpandTimeline;
  public final TextView tvLatestStatus;
  public final TextView tvLatestDetail;
  public final TextView tvLatestTime;
  public final TextView tvExpandTimeline;
  public final WebView webMap;
  public final WebView webView;

  public ActivityMallOrderDeliverMapBinding(FrameLayout rootView, ImageView ivLatestStatusIcon,
      ImageView ivExpandTimeline, LinearLayout layoutLatestNode, MultiLayoutBinding layoutBottomSheet,
      LinearLayout layoutTimeline, LinearLayout layoutExpandTimeline, TextView tvLatestStatus,
      TextView tvLatestDetail, TextView tvLatestTime, TextView tvExpandTimeline, WebView webMap) {
    this.rootView = rootView;
    this.ivLatestStatusIcon = ivLatestStatusIcon;
    this.ivExpandTimeline = ivExpandTimeline;
    this.layoutLatestNode = layoutLatestNode;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutTimeline = layoutTimeline;
    this.layoutExpandTimeline = layoutExpandTimeline;
    this.tvLatestStatus = tvLatestStatus;
    this.tvLatestDetail = tvLatestDetail;
    this.tvLatestTime = tvLatestTime;
    this.tvExpandTimeline = tvExpandTimeline;
    this.webMap = webMap;
    this.webView = webMap;
  }

  public static ActivityMallOrderDeliverMapBinding inflate(LayoutInflater inflater) {
    return app.mall.order.ActivityMallOrderDeliverMapBindingInflater.INSTANCE.invoke(inflater);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
