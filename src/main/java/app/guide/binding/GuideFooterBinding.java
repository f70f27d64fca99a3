/*
 * Binds a layout whose FrameLayout root wraps an included footer exposed as a MineHeaderBinding.
 * getRoot returns the outer FrameLayout, not the footer's root.
 */
package app.guide.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.MineHeaderBinding;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class GuideFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MineHeaderBinding footer;

  public GuideFooterBinding(@NonNull FrameLayout rootView, @NonNull MineHeaderBinding footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
