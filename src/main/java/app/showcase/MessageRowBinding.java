package app.showcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * One option row of the stranger-message screen (user_item_message_row): title, description and
 * the check icon.
 */
public final class MessageRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final ImageView check;

  public MessageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView description, @NonNull ImageView check) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.check = check;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View view) {
    return new MessageRowBinding((LinearLayout) view, view.findViewById(R.id.user_message_row_title),
        view.findViewById(R.id.user_message_row_description), view.findViewById(R.id.user_message_row_check));
  }
}
