package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the two teen-mode restriction dialog layouts (title, message and one button under a
 * FrameLayout root); variant 0 is the blocking layout and 1 the dismissable one.
 */
public final class ResultDialogBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView confirmButton;

    public final FrameLayout contentRoot;

    public final TextView messageView;

    public final TextView titleView;

    public final int variant;

    public ResultDialogBinding(FrameLayout rootView, TextView confirmButton, FrameLayout contentRoot, TextView messageView,
            TextView titleView, int variant) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentRoot = contentRoot;
        this.messageView = messageView;
        this.titleView = titleView;
        this.variant = variant;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
