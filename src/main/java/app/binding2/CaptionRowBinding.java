package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * Binds a row with one caption; b() returns the LinearLayout, not captionText.
 */
public final class CaptionRowBinding implements a_2 {
  public final LinearLayout rootView;

  public final TextView captionText;

  public CaptionRowBinding(LinearLayout rootView, TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @Override
  public View b() {
    return rootView;
  }

}
