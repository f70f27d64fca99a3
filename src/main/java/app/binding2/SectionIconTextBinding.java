/*
 * Binds a row with an image view and a label under a linear-layout root; bind checks for both
 * children and fails with the missing child's resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class SectionIconTextBinding implements ViewBinding {
    public final ImageView checkSelected;
    public final LinearLayout rootView;
    public final TextView tvLabel;

    public SectionIconTextBinding(LinearLayout rootView, ImageView checkSelected, TextView tvLabel) {
        this.rootView = rootView;
        this.checkSelected = checkSelected;
        this.tvLabel = tvLabel;
    }

    public static SectionIconTextBinding bind(View view) {
        int i = R.id.icon_view;
        ImageView imageView = (ImageView) ViewLookup.findChildView(R.id.icon_view, view);
        if (imageView != null) {
            // The root is cast before the label lookup, so a root of the wrong type throws
            // ClassCastException even when the label is missing.
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) ViewLookup.findChildView(R.id.title_view, view);
            if (textView != null) {
                return new SectionIconTextBinding(linearLayout, imageView, textView);
            }
            // Only reached when the label lookup returned null, so i switches to the label's ID
            // just before the error is built; if the icon was the one missing, i keeps icon_view.
            i = R.id.title_view;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
