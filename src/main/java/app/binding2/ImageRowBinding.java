/*
 * Holds an image row's root LinearLayout, its image and its title text, set once in the
 * constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final TextView title;

  /**
   * The image comes first and the root second; the text parameter is stored as title.
   */
  public ImageRowBinding(ImageView image, LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.title = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
