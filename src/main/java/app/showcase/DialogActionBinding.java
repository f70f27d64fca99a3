/*
 * Groups the views of a dialog action layout as final fields, so callers reach them without
 * repeated lookups. The constructor only stores the views it is given, and getRoot returns the
 * outer ConstraintLayout.
 */
package app.showcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogActionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton followButton;

  public final MaterialButton messageButton;

  public final ImageView closeIcon;

  public final ImageView shareIcon;

  public final ConstraintLayout actionPanel;

  public final LinearLayout bottomPanel;

  public final TextView actionText;

  /**
   * Arguments are positional and several share a type: two MaterialButtons, two ImageViews and two
   * ConstraintLayouts. Swapping either view in a pair compiles but leaves each view in the other's
   * field.
   */
  public DialogActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton followButton, @NonNull MaterialButton messageButton,
      @NonNull ImageView closeIcon, @NonNull ImageView shareIcon,
      @NonNull ConstraintLayout actionPanel, @NonNull LinearLayout bottomPanel,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.messageButton = messageButton;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.actionPanel = actionPanel;
    this.bottomPanel = bottomPanel;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
