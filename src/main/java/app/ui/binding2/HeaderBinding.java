/*
 * Holds a header layout: a LinearLayout root, an inner content panel and a title text, set once
 * through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentPanel;

    public final TextView titleView;

    public HeaderBinding(LinearLayout rootView, LinearLayout contentPanel, TextView titleView) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
