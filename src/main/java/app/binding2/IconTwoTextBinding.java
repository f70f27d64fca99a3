/*
 * Binds a row with a label and a value text view under a linear-layout root; bind also requires an
 * icon child, but only the root and the two text views end up in fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class IconTwoTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public IconTwoTextBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Lookups run in the order icon, label, value and stop at the first null, whose ID i still
     * holds for the error message; if label_view is missing, value_view is never searched and the
     * message names label_view. The found label becomes titleView and the value becomes
     * subtitleView.
     */
    public static IconTwoTextBinding bind(View view) {
        int i = R.id.item_icon_view;
        ImageView imageView = (ImageView) ViewLookup.findChildView(R.id.item_icon_view, view);
        if (imageView != null) {
            i = R.id.label_view;
            TextView textView = (TextView) ViewLookup.findChildView(R.id.label_view, view);
            if (textView != null) {
                i = R.id.value_view;
                TextView textView2 = (TextView) ViewLookup.findChildView(R.id.value_view, view);
                if (textView2 != null) {
                    return new IconTwoTextBinding((LinearLayout) view, textView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
