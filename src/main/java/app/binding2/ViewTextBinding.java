/*
 * Holds a divider view and a text view under a linear-layout root that getRoot returns; the
 * constructor takes the divider first, then the root, then the text view.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class ViewTextBinding implements ViewBinding {
    public final View dividerView;
    public final LinearLayout rootView;
    public final TextView textView;

    public ViewTextBinding(View view, LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
        this.dividerView = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
