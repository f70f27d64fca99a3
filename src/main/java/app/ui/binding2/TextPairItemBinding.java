package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import u2.a_2;

/**
 * Holds a layout whose root is itself a TextView. b() returns that root.
 */
public final class TextPairItemBinding implements a_2 {
    public final TextView rootView;

    public final TextView firstText;

    public TextPairItemBinding(
            TextView rootView,
            TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
