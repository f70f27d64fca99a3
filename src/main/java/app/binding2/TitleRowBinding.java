package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a single-text row; getRoot() returns the LinearLayout, never the text view.
 */
public final class TitleRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView textView;

  public TitleRowBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
