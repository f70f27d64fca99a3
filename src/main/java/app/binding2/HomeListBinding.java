/*
 * Holds a list screen's views under a FrameLayout root: title, subtitle and action texts, an
 * image, content and footer layouts, a RecyclerView and a divider. headerInclude is a nested
 * EmptyStateBinding for an included layout rather than a single view. Everything is set once in
 * the constructor and exposed as public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class HomeListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView titleText;

  /**
   * Typed as a binding, not a View, so the included layout's views are reached through its own
   * fields.
   */
  public final EmptyStateBinding headerInclude;

  public final ImageView imageView;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView actionText;

  public final View dividerView;

  public HomeListBinding(FrameLayout rootView, TextView titleText,
      EmptyStateBinding headerInclude, ImageView imageView,
      LinearLayout contentLayout, LinearLayout footerLayout,
      RecyclerView recyclerView, TextView subtitleText,
      TextView actionText, View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerInclude = headerInclude;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.dividerView = dividerView;
  }

  @Override
  public View getRoot() {
    // Returns the FrameLayout, not recyclerView.
    return rootView;
  }

}
