package app.showcase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the two HomeRowBinding halves of one row. They share a type, so swapping leftBinding and
 * rightBinding in the constructor compiles but puts each half in the other's field.
 */
public final class DualItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HomeRowBinding leftBinding;

  public final HomeRowBinding rightBinding;

  public DualItemBinding(@NonNull LinearLayout rootView, @NonNull HomeRowBinding leftBinding,
      @NonNull HomeRowBinding rightBinding) {
    this.rootView = rootView;
    this.leftBinding = leftBinding;
    this.rightBinding = rightBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
