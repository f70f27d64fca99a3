package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/** Binding for dialog_private_space_bottom_action_sheet: the option rows' container and the cancel row. */
public final class DialogPrivateSpaceBottomActionSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout layoutOptions;

    public final TextView tvCancel;

    public DialogPrivateSpaceBottomActionSheetBinding(LinearLayout rootView, LinearLayout layoutOptions, TextView tvCancel) {
        this.rootView = rootView;
        this.layoutOptions = layoutOptions;
        this.tvCancel = tvCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivateSpaceBottomActionSheetBinding bind(View root) {
        int id = R.id.layout_options;
        LinearLayout layoutOptions = ViewBindings.findChildViewById(root, id);
        if (layoutOptions != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel != null) {
                return new DialogPrivateSpaceBottomActionSheetBinding((LinearLayout) root, layoutOptions, tvCancel);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
