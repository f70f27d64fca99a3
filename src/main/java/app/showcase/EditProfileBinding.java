/*
 * Holds the views of a profile edit form as final fields, set once by the constructor. getRoot
 * returns the outer LinearLayout, which is also reachable through rootView.
 */
package app.showcase;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class EditProfileBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final EditText nameInput;

  public final EditText phoneInput;

  public final EditText emailInput;

  public final EditText remarkInput;

  /**
   * submitPanel shares the LinearLayout type with rootView, so these two arguments can be swapped
   * without a compile error, and getRoot would then return the panel.
   */
  public final LinearLayout submitPanel;

  public final TextView submitText;

  public final TextView cancelText;

  public final TextView confirmText;

  /**
   * Six TextView and four EditText parameters are interleaved, so a wrong argument order still
   * compiles yet wires, say, the phone view into emailInput. Callers must pass the views in
   * exactly the declared order.
   */
  public EditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText emailInput, @NonNull EditText remarkInput,
      @NonNull LinearLayout submitPanel, @NonNull TextView submitText, @NonNull TextView cancelText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.remarkInput = remarkInput;
    this.submitPanel = submitPanel;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
