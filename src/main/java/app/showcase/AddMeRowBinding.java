package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * One switch row of the add-me-way screen (user_item_add_me_row): title, subtitle and the toggle's
 * click area, track and thumb.
 */
public final class AddMeRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View clickArea;

  public final View trackView;

  public final View thumbView;

  public AddMeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View clickArea, @NonNull View trackView,
      @NonNull View thumbView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.clickArea = clickArea;
    this.trackView = trackView;
    this.thumbView = thumbView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMeRowBinding bind(@NonNull View view) {
    return new AddMeRowBinding((LinearLayout) view, view.findViewById(R.id.user_add_me_row_title),
        view.findViewById(R.id.user_add_me_row_subtitle), view.findViewById(R.id.user_add_me_row_click_area),
        view.findViewById(R.id.user_add_me_row_track), view.findViewById(R.id.user_add_me_row_thumb));
  }
}
