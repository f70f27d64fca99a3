package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root row and its icon image; getRoot() returns the row.
 */
public final class IconItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public IconItemBinding(LinearLayout rootView, ImageView iconImage, TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
