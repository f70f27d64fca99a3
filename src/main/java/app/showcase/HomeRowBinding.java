package app.showcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * One row of the default-home screen (user_item_home_row): the check icon and the title.
 */
public final class HomeRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public HomeRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRowBinding bind(@NonNull View view) {
    return new HomeRowBinding((LinearLayout) view, view.findViewById(R.id.user_home_row_icon),
        view.findViewById(R.id.user_home_row_title));
  }
}
