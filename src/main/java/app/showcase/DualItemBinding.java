package app.showcase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the two HomeRowBinding halves of one row. They share a type, so swapping rowFeed and
 * rowIm in the constructor compiles but puts each half in the other's field.
 */
public final class DualItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HomeRowBinding rowFeed;

  public final HomeRowBinding rowIm;

  public DualItemBinding(@NonNull LinearLayout rootView, @NonNull HomeRowBinding rowFeed,
      @NonNull HomeRowBinding rowIm) {
    this.rootView = rootView;
    this.rowFeed = rowFeed;
    this.rowIm = rowIm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
