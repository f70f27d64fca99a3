package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import u2.a_2;

public final class FramedTextBinding implements a_2 {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView label;

  /**
   * Both frames share a type, so swapped arguments still compile; b() returns rootView.
   */
  public FramedTextBinding(FrameLayout rootView, FrameLayout container,
      TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  public View b() {
    return rootView;
  }

}
