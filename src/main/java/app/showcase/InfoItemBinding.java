/*
 * Wraps a LinearLayout root together with one nested TabBinding, sectionCall, so the nested part's
 * views are reached through that field. getRoot returns the outer LinearLayout.
 */
package app.showcase;

import app.ui.binding2.TabBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class InfoItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TabBinding sectionCall;

  public InfoItemBinding(@NonNull LinearLayout rootView, @NonNull TabBinding sectionCall) {
    this.rootView = rootView;
    this.sectionCall = sectionCall;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
