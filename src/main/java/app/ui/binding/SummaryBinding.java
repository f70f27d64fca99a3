package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout; getRoot() returns root, and the three text views are stored as given.
 */
public final class SummaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;

    public SummaryBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.detail = textView3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
