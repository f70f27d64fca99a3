package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_user.R;

/**
 * View binding of user_pay_password_input_row.xml: one pay-password row with label, input, action
 * text and divider.
 */
public final class PayPasswordInputRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvLabel;
    public final EditText etInput;
    public final TextView actionView;
    public final View divider;

    public PayPasswordInputRowBinding(LinearLayout rootView, TextView tvLabel, EditText etInput, TextView actionView, View divider) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.etInput = etInput;
        this.actionView = actionView;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayPasswordInputRowBinding bind(View view) {
        return new PayPasswordInputRowBinding((LinearLayout) view, view.findViewById(R.id.user_pay_row_label), view.findViewById(R.id.user_pay_row_input), view.findViewById(R.id.user_pay_row_action), view.findViewById(R.id.user_pay_row_divider));
    }
}
