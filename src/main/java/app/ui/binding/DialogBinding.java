package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Confirm sheet: title, message, and the cancel/confirm buttons in layoutActions. */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final LinearLayout layoutActions;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public DialogBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, LinearLayout layoutActions,
            TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.layoutActions = layoutActions;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
