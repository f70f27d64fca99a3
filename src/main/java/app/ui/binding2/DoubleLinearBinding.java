package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root LinearLayout, a second LinearLayout and a TextView. getRoot() returns the root, not
 * innerLayout.
 */
public final class DoubleLinearBinding implements ViewBinding {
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
    public final View getRoot() {
        return rootView;
    }

}
