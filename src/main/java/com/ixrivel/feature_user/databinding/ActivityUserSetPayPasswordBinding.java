package com.ixrivel.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_user.R;

/**
 * View binding of activity_user_set_pay_password.xml.
 */
public final class ActivityUserSetPayPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tipView;
    public final TextView noteView;
    public final PayPasswordInputRowBinding codeRow;
    public final PayPasswordInputRowBinding passwordRow;
    public final PayPasswordInputRowBinding confirmPasswordRow;
    public final TextView btnSubmit;

    public ActivityUserSetPayPasswordBinding(LinearLayout rootView, TextView tipView, TextView noteView, PayPasswordInputRowBinding codeRow, PayPasswordInputRowBinding passwordRow, PayPasswordInputRowBinding confirmPasswordRow, TextView btnSubmit) {
        this.rootView = rootView;
        this.tipView = tipView;
        this.noteView = noteView;
        this.codeRow = codeRow;
        this.passwordRow = passwordRow;
        this.confirmPasswordRow = confirmPasswordRow;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserSetPayPasswordBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_user_set_pay_password, null, false);
        return new ActivityUserSetPayPasswordBinding((LinearLayout) root, root.findViewById(R.id.user_set_pay_tip), root.findViewById(R.id.user_set_pay_note),
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_set_pay_code_row)),
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_set_pay_password_row)),
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_set_pay_confirm_row)),
                root.findViewById(R.id.user_set_pay_submit));
    }
}
