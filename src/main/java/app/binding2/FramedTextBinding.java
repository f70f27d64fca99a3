package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FramedTextBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout layoutCheckBadge;

  public final TextView label;

  /**
   * Both frames share a type, so swapped arguments still compile; getRoot() returns rootView.
   */
  public FramedTextBinding(FrameLayout rootView, FrameLayout layoutCheckBadge,
      TextView label) {
    this.rootView = rootView;
    this.layoutCheckBadge = layoutCheckBadge;
    this.label = label;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /** A weekday item of the business-hours sheet (dialog_day_item.xml). */
  public static FramedTextBinding bind(View view) {
    return new FramedTextBinding((FrameLayout) view, view.findViewById(com.ixrivel.feature.mall.R.id.day_check_badge),
        view.findViewById(com.ixrivel.feature.mall.R.id.day_label));
  }

}
