/*
 * Binds five thumbnail images and a caption: bind() checks each required child in a fixed order
 * and throws with the resource name of the first one missing. Otherwise it builds the binding from
 * the views it found.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailGridBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView caption;

  public final ImageView fifthThumb;

  public final ImageView firstThumb;

  public final ImageView fourthThumb;

  public final ImageView secondThumb;

  public final ImageView thirdThumb;

  public ThumbnailGridBinding(LinearLayout rootView, ImageView fifthThumb,
      ImageView firstThumb, ImageView fourthThumb, ImageView secondThumb,
      ImageView thirdThumb, TextView caption) {
    this.rootView = rootView;
    this.caption = caption;
    this.fifthThumb = fifthThumb;
    this.firstThumb = firstThumb;
    this.fourthThumb = fourthThumb;
    this.secondThumb = secondThumb;
    this.thirdThumb = thirdThumb;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ThumbnailGridBinding bind(View view) {
    int id;
    // Lookups run fifth, first, fourth, second, third, then header_include and name_text; with two
    // views missing, the message names the earlier one, for example first_thumb before
    // third_thumb.
    missingId: {
      id = R.id.fifth_thumb;
      ImageView fifthThumb = (ImageView) ViewBindings.findChildViewById(view, id);
      if (fifthThumb == null) {
        break missingId;
      }

      id = R.id.first_thumb;
      ImageView firstThumb = (ImageView) ViewBindings.findChildViewById(view, id);
      if (firstThumb == null) {
        break missingId;
      }

      id = R.id.fourth_thumb;
      ImageView fourthThumb = (ImageView) ViewBindings.findChildViewById(view, id);
      if (fourthThumb == null) {
        break missingId;
      }

      id = R.id.second_thumb;
      ImageView secondThumb = (ImageView) ViewBindings.findChildViewById(view, id);
      if (secondThumb == null) {
        break missingId;
      }

      id = R.id.third_thumb;
      ImageView thirdThumb = (ImageView) ViewBindings.findChildViewById(view, id);
      if (thirdThumb == null) {
        break missingId;
      }

      // Required but not kept in the binding.
      id = R.id.header_include;
      // A view found under this id that is not a LinearLayout fails the cast with
      // ClassCastException instead of the missing-view error.
      if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }

      id = R.id.name_text;
      // The caption is the view with id name_text.
      TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
      if (caption == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, fifth thumbnail first; all five are ImageViews,
      // so a swap would still compile.
      return new ThumbnailGridBinding((LinearLayout) view, fifthThumb, firstThumb,
          fourthThumb, secondThumb, thirdThumb, caption);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
