package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_user.R;

/**
 * View binding of user_item_password_row.xml: one password row with label, input, visibility
 * toggle and divider.
 */
public final class InputRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView label;
    public final EditText input;
    public final ImageView ivTogglePassword;
    public final View divider;

    public InputRowBinding(LinearLayout rootView, TextView label, EditText input, ImageView ivTogglePassword, View divider) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.ivTogglePassword = ivTogglePassword;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputRowBinding bind(View view) {
        return new InputRowBinding((LinearLayout) view, view.findViewById(R.id.user_password_row_label), view.findViewById(R.id.user_password_row_input), view.findViewById(R.id.user_password_row_toggle), view.findViewById(R.id.user_password_row_divider));
    }
}
