/*
 * Holds references to the views of one screen layout, including a nested InviteSheetBinding for an
 * embedded sheet and a FragmentContainerView for hosting a fragment. The constructor only stores
 * what it is given. getRoot returns the top ConstraintLayout that callers attach to a parent.
 */
package app.guide.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView avatar;

  /**
   * Binding for an included layout, so the sheet's own views are reached through this object.
   */
  @NonNull
  public final InviteSheetBinding inviteSheet;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout content, @NonNull ImageView avatar,
      @NonNull InviteSheetBinding inviteSheet, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.avatar = avatar;
    this.inviteSheet = inviteSheet;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
