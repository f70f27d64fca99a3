package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one row layout; getRoot() returns root. Fields are set once in the constructor and
 * keep whatever was passed, null included.
 */
public final class RowBinding implements ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public RowBinding(LinearLayout linearLayout, View view, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.divider = view;
        this.leftPanel = linearLayout2;
        this.rightPanel = linearLayout3;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
