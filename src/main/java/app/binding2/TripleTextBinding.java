/*
 * Binds three text views under a LinearLayout root; bind() finds first_text, second_text and
 * third_text in that order and throws, naming the first one missing.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView btnCopy;

  public final TextView secondText;

  public final TextView thirdText;

  public TripleTextBinding(LinearLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    // The firstText argument is stored in btnCopy.
    this.btnCopy = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Narrows the return type to LinearLayout, which still satisfies ViewBinding's getRoot().
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TripleTextBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a LinearLayout; the view found as first_text
      // becomes btnCopy.
      return new TripleTextBinding((LinearLayout) view, firstText, secondText, thirdText);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
