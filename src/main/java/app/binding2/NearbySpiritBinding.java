package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A nearby spirit's row in the list layout. */
public final class NearbySpiritBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView vClickHotspot;
  public final ImageView ivCover;
  public final LinearLayout llMeta;
  public final LinearLayout llTags;
  public final TextView tvHot;
  public final TextView tvName;
  public final TextView tvOnline;
  public final View vOnlineDot;

  public NearbySpiritBinding(LinearLayout rootView, TextView vClickHotspot, ImageView ivCover, LinearLayout llMeta, LinearLayout llTags, TextView tvHot, TextView tvName, TextView tvOnline, View vOnlineDot) {
    this.rootView = rootView;
    this.vClickHotspot = vClickHotspot;
    this.ivCover = ivCover;
    this.llMeta = llMeta;
    this.llTags = llTags;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.vOnlineDot = vOnlineDot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
