/*
 * Fills one CardGridBinding row from either a chosen location or a visibility choice. Each bind
 * method hides layoutProductPreview, shows ivArrow, sets the icon and title, and ends with
 * setRowSelected. That method colors the title and tints the icon with one of two colors,
 * depending on whether the row counts as selected.
 */
package app.util3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import ui.binding.CardGridBinding;
import com.ixrivel.feature.feed.model.FeedPublishLocation;
import com.ixrivel.feature.feed.model.FeedPublishVisibility;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the location and visibility previews onto a {@link CardGridBinding}.
 */
public abstract class FeedPublishViewBinder {
  /**
   * A null location shows unselectedText and colors the row as unselected; a non-null one shows
   * location.getName() and colors it as selected.
   */
  public static void bindLocation(
    CardGridBinding binding,
    FeedPublishLocation location,
    String unselectedText
  ) {
    boolean hasLocation;
    boolean initialState;
    TextView titleView;
    String title;
    // The labelled block lets the null case set its title and skip getName, while both cases still
    // reach the setText below.
    label21: {
      Intrinsics.checkNotNullParameter(binding, "binding");
      binding.ivIcon.setImageResource(2131232211);
      View textViewXML = binding.layoutProductPreview;
      Intrinsics.checkNotNullExpressionValue(textViewXML, "layoutProductPreview");
      textViewXML.setVisibility(View.GONE);
      View ivArrow = binding.ivArrow;
      Intrinsics.checkNotNullExpressionValue(ivArrow, "ivArrow");
      ivArrow.setVisibility(View.VISIBLE);
      initialState = false;
      hasLocation = initialState;
      if (location != null) {
        hasLocation = true;
      }

      titleView = binding.tvTitle;
      if (location == null) {
        title = unselectedText;
        break label21;
      }

      title = location.getName();
    }

    titleView.setText(title);
    setRowSelected(binding, hasLocation);
  }

  /**
   * Every value other than PUBLIC marks the row selected, so only PUBLIC gets the unselected
   * color; the title text comes from the value's labelRes().
   */
  public static void bindVisibility(CardGridBinding binding, FeedPublishVisibility visibility) {
    boolean privateSelected;
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    binding.ivIcon.setImageResource(2131232212);
    View textViewXML = binding.layoutProductPreview;
    Intrinsics.checkNotNullExpressionValue(textViewXML, "layoutProductPreview");
    textViewXML.setVisibility(View.GONE);
    View ivArrow = binding.ivArrow;
    Intrinsics.checkNotNullExpressionValue(ivArrow, "ivArrow");
    ivArrow.setVisibility(View.VISIBLE);
    binding.tvTitle.setText(visibility.labelRes());
    privateSelected = visibility != FeedPublishVisibility.PUBLIC ? true : false;
    setRowSelected(binding, privateSelected);
  }

  /**
   * The color is resolved through the root view's context, and that one color is used for both the
   * title text and the icon tint.
   */
  public static void setRowSelected(CardGridBinding binding, boolean selected) {
    int color = ContextCompat.getColor(
      binding.root.getContext(),
      selected ? 2131099892 : 2131099906
    );
    binding.tvTitle.setTextColor(color);
    binding.ivIcon.setImageTintList(ColorStateList.valueOf(color));
  }
}
