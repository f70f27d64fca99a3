/*
 * Holds fixed references to a linear-layout root, a second linear layout and a text view, and
 * hands the root back through getRoot; it performs no view lookups or null checks of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout secondLayout;
    public final TextView textView;

    public DualLayoutBinding(LinearLayout rootView, LinearLayout secondLayout, TextView textView) {
        this.rootView = rootView;
        this.secondLayout = secondLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
