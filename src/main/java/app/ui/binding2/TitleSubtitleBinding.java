package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView, kept apart from titleText. getRoot() returns the root.
 */
public final class TitleSubtitleBinding implements ViewBinding {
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
    public final View getRoot() {
        return rootView;
    }

}
