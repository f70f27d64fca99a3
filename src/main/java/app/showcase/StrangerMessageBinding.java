package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_user_stranger_message: the three option rows (all, greeting, friends only)
 * and the spacer below them.
 */
public final class StrangerMessageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MessageRowBinding optionAll;

  public final MessageRowBinding optionGreeting;

  public final MessageRowBinding optionFriendsOnly;

  public final View viewSpace;

  public StrangerMessageBinding(@NonNull LinearLayout rootView, @NonNull MessageRowBinding optionAll,
      @NonNull MessageRowBinding optionGreeting, @NonNull MessageRowBinding optionFriendsOnly,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.optionAll = optionAll;
    this.optionGreeting = optionGreeting;
    this.optionFriendsOnly = optionFriendsOnly;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrangerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return app.settings.ui.StrangerMessageBindingInflater.INSTANCE.invoke(inflater);
  }
}
