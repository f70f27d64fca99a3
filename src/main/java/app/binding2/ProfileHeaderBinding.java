/*
 * Binds a profile header: bind() looks up a nested header include, a name text and an email text
 * under a LinearLayout root. It returns the filled binding or throws, naming the first view it
 * could not find.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.MultiLayoutBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MultiLayoutBinding headerInclude;

  public final TextView nameText;

  public final TextView emailText;

  public ProfileHeaderBinding(LinearLayout rootView,
      MultiLayoutBinding headerInclude, TextView nameText,
      TextView emailText) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.nameText = nameText;
    this.emailText = emailText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding bind(View view) {
    int id;
    // Each step sets id before its lookup, so after a failed lookup breaks out, id still names
    // that view; for example, a missing name_text leaves id at R.id.name_text for the message.
    missingId: {
      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(view, id);
      if (headerInclude == null) {
        break missingId;
      }
      MultiLayoutBinding binding_headerInclude = MultiLayoutBinding.bindType1(headerInclude);

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = (TextView) ViewBindings.findChildViewById(view, id);
      if (emailText == null) {
        break missingId;
      }

      // The cast needs the root view passed in to be a LinearLayout.
      return new ProfileHeaderBinding((LinearLayout) view, binding_headerInclude, nameText,
          emailText);
    }
    // getResourceName turns the int id into a readable resource name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
