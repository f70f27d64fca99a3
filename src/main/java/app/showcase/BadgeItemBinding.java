package app.showcase;

import app.ui.binding2.TabBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The badge part is a nested TabBinding reached through sectionLegal. getRoot() returns the outer
 * LinearLayout passed as rootView.
 */
public final class BadgeItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final TabBinding sectionLegal;

  public BadgeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TabBinding sectionLegal) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.sectionLegal = sectionLegal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
