package app.showcase;

import app.ui.binding2.TabBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single nested TabBinding. getRoot() returns the LinearLayout passed as rootView.
 */
public final class InfoItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TabBinding infoBinding;

  public InfoItemBinding(@NonNull LinearLayout rootView, @NonNull TabBinding infoBinding) {
    this.rootView = rootView;
    this.infoBinding = infoBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
