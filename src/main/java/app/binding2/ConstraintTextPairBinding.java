/*
 * Holds two text views under a ConstraintLayout root, set once and read through public final
 * fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView secondaryText;

  public final TextView primaryText;

  /**
   * secondaryText comes before primaryText; both are TextViews, so swapped arguments still compile
   * and land in the wrong fields.
   */
  public ConstraintTextPairBinding(ConstraintLayout rootView,
      TextView secondaryText, TextView primaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
