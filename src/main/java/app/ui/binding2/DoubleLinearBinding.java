package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * Holds a root LinearLayout, a second LinearLayout and a TextView. b() returns the root, not
 * innerLayout.
 */
public final class DoubleLinearBinding implements a_2 {
    public final LinearLayout rootView;

    public final LinearLayout innerLayout;

    public final TextView textView;

    public DoubleLinearBinding(
            LinearLayout rootView,
            LinearLayout innerLayout,
            TextView textView) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.textView = textView;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
