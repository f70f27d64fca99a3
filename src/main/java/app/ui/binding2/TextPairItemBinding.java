package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout whose root is itself a TextView. getRoot() returns that root.
 */
public final class TextPairItemBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView firstText;

    public TextPairItemBinding(
            TextView rootView,
            TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
