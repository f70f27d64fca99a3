package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.EmptyStateBinding;
import u2.a_2;

/**
 * stateView is a nested binding object, not a View. b() returns rootView, and the constructor
 * stores its arguments without null checks.
 */
public final class EditInputBinding implements a_2 {
    public final LinearLayout rootView;

    public final EditText inputField;

    public final EmptyStateBinding stateView;

    public final View divider;

    public final TextView hintText;

    public EditInputBinding(
            LinearLayout rootView,
            EditText inputField,
            EmptyStateBinding stateView,
            View divider,
            TextView hintText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.stateView = stateView;
        this.divider = divider;
        this.hintText = hintText;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
