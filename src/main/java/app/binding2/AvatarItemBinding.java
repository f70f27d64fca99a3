/*
 * Holds an avatar row's views for direct access; the constructor takes five views but keeps only
 * the root row and the avatar image.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AvatarItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatarImage;

  public AvatarItemBinding(LinearLayout rootView, ImageView iconImage, ImageView avatarImage,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  public View getRoot() {
    // Returns the row passed as rootView, the view a caller attaches to a parent.
    return rootView;
  }

}
