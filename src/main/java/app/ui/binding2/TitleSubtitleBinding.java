package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import u2.a_2;

/**
 * The root is itself a TextView, kept apart from titleText. b() returns the root.
 */
public final class TitleSubtitleBinding implements a_2 {
    public final TextView rootView;
    public final TextView root;

    public final TextView titleText;

    public TitleSubtitleBinding(
            TextView rootView,
            TextView titleText) {
        this.rootView = rootView;
        this.root = rootView;
        this.titleText = titleText;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
