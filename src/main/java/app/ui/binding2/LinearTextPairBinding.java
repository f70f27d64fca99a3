package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title and a value TextView with a LinearLayout root. getRoot() returns the root.
 */
public final class LinearTextPairBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final TextView valueText;

    public LinearTextPairBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
