/*
 * Binds an icon-and-title row: bind looks up both children under an existing root view and builds
 * the binding, and getRoot returns that root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class IconTextBinding implements ViewBinding {
    public final ImageView iconView;
    public final LinearLayout rootView;
    public final TextView titleView;

    public IconTextBinding(ImageView iconView, LinearLayout rootView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * i always holds the ID being looked up, so the first lookup that returns null leaves its ID
     * behind for the error message; for example, a found icon with a missing text_view throws
     * naming text_view. The root is cast to LinearLayout only after both lookups succeed, so a
     * root of another type throws ClassCastException instead.
     */
    public static IconTextBinding bind(View view) {
        int i = R.id.text_icon_view;
        ImageView imageView = (ImageView) ViewLookup.findChildView(R.id.text_icon_view, view);
        if (imageView != null) {
            i = R.id.text_view;
            TextView textView = (TextView) ViewLookup.findChildView(R.id.text_view, view);
            if (textView != null) {
                return new IconTextBinding(imageView, (LinearLayout) view, textView);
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
