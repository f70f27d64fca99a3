/*
 * Inflates a caption row and wraps it in a binding that exposes the row and its caption text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a row with one caption; getRoot() returns the LinearLayout, not captionText.
 */
public final class CaptionRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView captionText;

  public CaptionRowBinding(LinearLayout rootView, TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  public static CaptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params; the view is attached below only
    // when asked, so parent must be non-null in that case.
    View root = inflater.inflate(com.ixrivel.feature_mall.R.layout.item_mall_caption_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast needs the layout root to be a LinearLayout; the lookup is not checked, so a missing
    // caption id leaves captionText null.
    return new CaptionRowBinding((LinearLayout) root, root.findViewById(com.ixrivel.feature_mall.R.id.tvCaptionRow));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
