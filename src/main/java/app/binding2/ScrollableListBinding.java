package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerTitleBinding;
import app.ui.binding.IncludeTitleBarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a screen's views under a FrameLayout root: a NestedScrollView, a RecyclerView, left and
 * right panels, cover and avatar images, five text views, and three nested bindings for included
 * layouts, two of them BannerTitleBinding and one IncludeTitleBarBinding. Everything is set once
 * in the constructor and read through public final fields.
 */
public final class ScrollableListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final BannerTitleBinding footerInclude;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final TextView descriptionText;

  public final BannerTitleBinding headerInclude;

  public final TextView subtitleText;

  public final TextView titleText;

  public final LinearLayout leftPanel;

  public final RecyclerView recyclerView;

  public final LinearLayout rightPanel;

  public final NestedScrollView scrollView;

  public final TextView ratingText;

  public final IncludeTitleBarBinding toolbarInclude;

  public final TextView priceText;

  /**
   * Arguments are grouped by type, not in field order. footerInclude comes before headerInclude
   * and both are BannerTitleBinding, and the five trailing TextViews look alike to the compiler,
   * so a swapped pair compiles and fills the wrong fields.
   */
  public ScrollableListBinding(FrameLayout rootView, ImageView avatarImage,
      ImageView coverImage, BannerTitleBinding footerInclude,
      LinearLayout leftPanel, LinearLayout rightPanel,
      BannerTitleBinding headerInclude, IncludeTitleBarBinding toolbarInclude,
      RecyclerView recyclerView, NestedScrollView scrollView,
      TextView descriptionText, TextView subtitleText, TextView titleText,
      TextView ratingText, TextView priceText) {
    this.rootView = rootView;
    this.footerInclude = footerInclude;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.headerInclude = headerInclude;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.recyclerView = recyclerView;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.ratingText = ratingText;
    this.toolbarInclude = toolbarInclude;
    this.priceText = priceText;
  }

  @Override
  public View getRoot() {
    // Returns the FrameLayout, not scrollView.
    return rootView;
  }

}
