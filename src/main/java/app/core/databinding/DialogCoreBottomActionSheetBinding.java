package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.app.R;

/** Bottom action sheet: an optional header (title, message), the option rows, and the cancel button. */
public final class DialogCoreBottomActionSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutHeader;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final LinearLayout layoutOptions;
    public final TextView tvCancel;

    public DialogCoreBottomActionSheetBinding(LinearLayout root, LinearLayout layoutHeader, TextView tvTitle,
            TextView tvMessage, LinearLayout layoutOptions, TextView tvCancel) {
        this.root = root;
        this.layoutHeader = layoutHeader;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.layoutOptions = layoutOptions;
        this.tvCancel = tvCancel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogCoreBottomActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_core_bottom_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.layout_header, R.id.tv_title, R.id.tv_message, R.id.layout_options, R.id.tv_cancel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new DialogCoreBottomActionSheetBinding((LinearLayout) view, (LinearLayout) views[0], (TextView) views[1],
                (TextView) views[2], (LinearLayout) views[3], (TextView) views[4]);
    }
}
