package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import u2.a_2;

public final class ConstraintTextPairBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final TextView secondaryText;

  public final TextView primaryText;

  /**
   * secondaryText is the second parameter and primaryText the third, so swapped arguments still
   * compile.
   */
  public ConstraintTextPairBinding(ConstraintLayout rootView,
      TextView secondaryText, TextView primaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  @Override
  public View b() {
    return rootView;
  }

}
