/*
 * One binding class serves five layouts. Each layout has its own constructor that records a kind
 * from 0 to 4 and places that layout's views into the same eight generic fields. Because the view
 * classes differ per layout, most fields are typed as View. bind handles the kind 3 layout: it
 * looks up seven required children under a LinearLayout root and throws a NullPointerException
 * naming the first absent ID. getRoot uses kind to choose whether the root is the LinearLayout in
 * layout or frame cast to FrameLayout.
 */
package app.guide.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.emojipicker.EmojiPickerView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.app.guide.MainGuideScrimView;
import com.ixrivel.core.widget.SearchEditText;

import views.ViewLookup;

public final class InviteSheetBinding implements ViewBinding {
  // Which layout this binding was created for; decides which view is the root.
  public final int kind;

  /**
   * Holds a FrameLayout for kinds 0, 3 and 4, an EditText for kind 2 and a TextView for kind 1.
   * getRoot casts it to FrameLayout only when kind is 0 or lies outside 1 to 3.
   */
  @NonNull
  public final View frame;

  @NonNull
  public final View iconView;

  /**
   * Root view for kinds 1, 2 and 3, and an inner LinearLayout for kinds 0 and 4.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View inputView;

  @NonNull
  public final View sideView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View detailView;

  @NonNull
  public final View trailingView;

  /**
   * Kind 4 layout: getRoot's default branch makes the FrameLayout in frame the root, while layout,
   * inputView and sideView are inner LinearLayouts.
   */
  public InviteSheetBinding(@NonNull FrameLayout frame, @NonNull ImageView iconView,
      @NonNull LinearLayout layout, @NonNull LinearLayout inputView, @NonNull LinearLayout sideView,
      @NonNull TextView label, @NonNull TextView detailView, @NonNull TextView trailingView) {
    this.kind = 4;
    this.frame = frame;
    this.iconView = iconView;
    this.layout = layout;
    this.inputView = inputView;
    this.sideView = sideView;
    this.label = label;
    this.detailView = detailView;
    this.trailingView = trailingView;
  }

  @NonNull
  public static InviteSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so a break reports the ID that actually
      // failed.
      id = 2131362352;
      SearchEditText searchInput = (SearchEditText) ViewLookup.findChildViewById(id, rootView);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362495;
      FrameLayout frame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (frame == null) {
        break missingId;
      }

      id = 2131363018;
      ImageView iconView = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362818;
      ImageView sideView = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (sideView == null) {
        break missingId;
      }

      id = 2131364706;
      TextView label = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = 2131364707;
      TextView detailView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (detailView == null) {
        break missingId;
      }

      id = 2131364708;
      TextView trailingView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (trailingView == null) {
        break missingId;
      }

      // The argument types select the kind 3 constructor, whose second parameter is the
      // SearchEditText. rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new InviteSheetBinding((LinearLayout) rootView, searchInput, frame, iconView, sideView,
          label, detailView, trailingView);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    View frame = this.frame;
    LinearLayout layout = this.layout;
    int kind = this.kind;
    // Kinds 1, 2 and 3 return the LinearLayout, while 0, 4 and any other value return frame cast
    // to FrameLayout. The inner switches cast the same way in every branch, so only the outer kind
    // test changes the result.
    switch (kind) {
      case 0:
        {
          FrameLayout frameRoot;
          switch (kind) {
            case 0:
              frameRoot = (FrameLayout) frame;
              break;
            default:
              frameRoot = (FrameLayout) frame;
              break;
          }
          return frameRoot;
        }
      case 1:
      case 2:
      case 3:
        return layout;
      default:
        {
          FrameLayout frameRoot;
          switch (kind) {
            case 0:
              frameRoot = (FrameLayout) frame;
              break;
            default:
              frameRoot = (FrameLayout) frame;
              break;
          }
          return frameRoot;
        }
    }
  }

  /**
   * Returns the LinearLayout field, whose role depends on the kind: the root for kinds 1 to 3 and
   * an inner view for 0 and 4.
   */
  public final LinearLayout getLayout() {
    return layout;
  }

  /**
   * Kind 0 layout: frame is the root FrameLayout, detailView holds a MainGuideScrimView, and
   * layout is a nested LinearLayout.
   */
  public InviteSheetBinding(@NonNull FrameLayout frame, @NonNull MainGuideScrimView detailView,
      @NonNull FrameLayout inputView, @NonNull ImageView iconView, @NonNull LinearLayout layout,
      @NonNull FrameLayout sideView, @NonNull TextView label, @NonNull View trailingView) {
    this.kind = 0;
    this.frame = frame;
    this.detailView = detailView;
    this.inputView = inputView;
    this.iconView = iconView;
    this.layout = layout;
    this.sideView = sideView;
    this.label = label;
    this.trailingView = trailingView;
  }

  /**
   * Kind 2 layout, rooted at the LinearLayout. Here frame holds an EditText and iconView an
   * EmojiPickerView, so frame is not a FrameLayout for this kind.
   */
  public InviteSheetBinding(@NonNull LinearLayout layout, @NonNull TextView label,
      @NonNull EditText frame, @NonNull ImageButton inputView, @NonNull LinearLayout sideView,
      @NonNull LinearLayout detailView, @NonNull EmojiPickerView iconView,
      @NonNull View trailingView) {
    this.kind = 2;
    this.layout = layout;
    this.label = label;
    this.frame = frame;
    this.inputView = inputView;
    this.sideView = sideView;
    this.detailView = detailView;
    this.iconView = iconView;
    this.trailingView = trailingView;
  }

  /**
   * Kind 1 layout, rooted at the LinearLayout. Here frame is a TextView, and the last two
   * parameters go to trailingView and iconView in that order, unlike the other constructors.
   */
  public InviteSheetBinding(@NonNull LinearLayout layout, @NonNull TextView label,
      @NonNull TextView frame, @NonNull LinearLayout inputView, @NonNull LinearLayout sideView,
      @NonNull TextView detailView, @NonNull View trailingView, @NonNull View iconView) {
    this.kind = 1;
    this.layout = layout;
    this.label = label;
    this.frame = frame;
    this.inputView = inputView;
    this.sideView = sideView;
    this.detailView = detailView;
    this.trailingView = trailingView;
    this.iconView = iconView;
  }

  /**
   * Kind 3 layout built by bind: the LinearLayout is the root, inputView carries the
   * SearchEditText, and frame is a real FrameLayout that getRoot does not use.
   */
  public InviteSheetBinding(@NonNull LinearLayout layout, @NonNull SearchEditText inputView,
      @NonNull FrameLayout frame, @NonNull ImageView iconView, @NonNull ImageView sideView,
      @NonNull TextView label, @NonNull TextView detailView, @NonNull TextView trailingView) {
    this.kind = 3;
    this.layout = layout;
    this.inputView = inputView;
    this.frame = frame;
    this.iconView = iconView;
    this.sideView = sideView;
    this.label = label;
    this.detailView = detailView;
    this.trailingView = trailingView;
  }
}
