/*
 * One class serves three different layouts: each constructor fills the same ten fields with
 * whatever widgets its layout has and records which layout in type, and getRoot() uses type to
 * choose the root view. Because the widgets differ from layout to layout, most fields are declared
 * as View, and a caller must know the type before casting one to a concrete widget.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class FeedbackFormBinding implements ViewBinding {
  // Which of the three layouts this binding wraps; decides the root view.
  public final int type;

  /**
   * Is the outer root only for type 0; types 1 and 2 store an inner LinearLayout here.
   */
  public final LinearLayout rootView;

  public final View container;

  public final View editField;

  public final View leftIcon;

  public final View listView;

  public final View rightIcon;

  public final View searchField;

  public final View subtitle;

  public final TextView footer;

  public final TextView title;

  /**
   * Type 0: rootView is the root; container holds an AppCompatEditText and listView an ImageView.
   */
  public FeedbackFormBinding(LinearLayout rootView,
      AppCompatEditText container, LinearLayout editField,
      ImageView leftIcon, ImageView listView,
      LinearLayout rightIcon, View subtitle, LinearLayout searchField,
      TextView footer, TextView title) {
    this.type = 0;
    this.rootView = rootView;
    this.container = container;
    this.editField = editField;
    this.leftIcon = leftIcon;
    this.listView = listView;
    this.rightIcon = rightIcon;
    this.searchField = searchField;
    this.subtitle = subtitle;
    this.footer = footer;
    this.title = title;
  }

  /**
   * Type 1: the MaterialCardView passed as searchField is the root, and container holds a
   * TextView.
   */
  public FeedbackFormBinding(MaterialCardView searchField, ImageView leftIcon,
      ImageView listView, LinearLayout rootView, LinearLayout editField,
      LinearLayout rightIcon, TextView footer, TextView title, TextView container,
      TextView subtitle) {
    this.type = 1;
    this.searchField = searchField;
    this.leftIcon = leftIcon;
    this.listView = listView;
    this.rootView = rootView;
    this.editField = editField;
    this.rightIcon = rightIcon;
    this.footer = footer;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }

  /**
   * Type 2 (the customer-service feedback form): the root is the FrameLayout passed as container;
   * title is the submit button, searchField the description, editField the phone, rootView the
   * source-question row, listView the screenshot grid and subtitle the character count.
   */
  public FeedbackFormBinding(FrameLayout container, TextView title, EditText searchField,
      EditText editField, LinearLayout rootView, RecyclerView listView, TextView subtitle,
      TextView leftIcon, TextView rightIcon, TextView footer) {
    this.type = 2;
    this.container = container;
    this.title = title;
    this.searchField = searchField;
    this.editField = editField;
    this.rootView = rootView;
    this.listView = listView;
    this.subtitle = subtitle;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    // Each cast matches the widget its constructor stored; for example, type 1 put a
    // MaterialCardView in searchField, so that cast succeeds. Any type other than 0 or 1 takes the
    // container branch, and of the constructors only type 2's fills container with a FrameLayout.
    switch (type) {
      case 0:
        return rootView;
      case 1:
        return (MaterialCardView) searchField;
      default:
        return (FrameLayout) container;
    }
  }

}
