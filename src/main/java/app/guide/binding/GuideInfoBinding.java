/*
 * Binds an info layout by looking up its required child views by ID under a FrameLayout root. bind
 * checks each view in turn and throws a NullPointerException naming the first one missing. On
 * success the constructor keeps the root and the list container, and getRoot picks between them
 * according to kind.
 */
package app.guide.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class GuideInfoBinding implements ViewBinding {
  // Which layout this binding was created for; decides which view is the root.
  public final int kind;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout list;

  public GuideInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull ImageView avatar, @NonNull TextView subtitle, @NonNull LinearLayout list) {
    // This constructor always sets kind to 0, so getRoot returns rootView.
    this.kind = 0;
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (kind) {
      case 0:
        return rootView;
      default:
        return list;
    }
  }

  @NonNull
  public static GuideInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, so the code after the block can report it by name.
    missingId: {
      id = 2131364250;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131364252;
      ImageView avatar = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = 2131364254;
      TextView subtitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364257;
      LinearLayout list = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      // The cast expects the given view to be a FrameLayout, and any other view class raises
      // ClassCastException.
      return new GuideInfoBinding((FrameLayout) rootView, title, avatar, subtitle, list);
    }
    // Reached only through a break. getResourceName turns the missing numeric ID into a readable
    // resource name for the error message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
