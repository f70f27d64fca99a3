package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * Binds a single-text row; b() returns the LinearLayout, never the text view.
 */
public final class TitleRowBinding implements a_2 {
  public final LinearLayout rootView;

  public final TextView textView;

  public TitleRowBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View b() {
    return rootView;
  }

}
