/*
 * Holds a two-text row, a title and a value inside a LinearLayout root, set once through the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleView;

    public final TextView valueView;

    public DetailBinding(LinearLayout rootView, TextView titleView, TextView valueView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
