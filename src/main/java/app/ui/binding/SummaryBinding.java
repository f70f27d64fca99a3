package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * Holds the views of one layout; b() returns root, and the three text views are stored as given.
 */
public final class SummaryBinding implements a_2 {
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
    public final View b() {
        return this.root;
    }
}
