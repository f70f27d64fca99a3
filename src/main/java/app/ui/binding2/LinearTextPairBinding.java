package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * Holds a title and a value TextView with a LinearLayout root. b() returns the root.
 */
public final class LinearTextPairBinding implements a_2 {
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
    public final View b() {
        return rootView;
    }

}
