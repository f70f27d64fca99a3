package com.ixrivel.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_user.R;

/**
 * View binding of activity_user_forget_pay_password.xml.
 */
public final class ActivityUserForgetPayPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvBoundPhone;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final TextView tvCountdown;
    public final EditText etNewPassword;
    public final EditText etConfirmPassword;
    public final TextView btnConfirm;

    public ActivityUserForgetPayPasswordBinding(LinearLayout rootView, TextView tvBoundPhone, EditText etCode, TextView tvGetCode, TextView tvCountdown, EditText etNewPassword, EditText etConfirmPassword, TextView btnConfirm) {
        this.rootView = rootView;
        this.tvBoundPhone = tvBoundPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.tvCountdown = tvCountdown;
        this.etNewPassword = etNewPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserForgetPayPasswordBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_user_forget_pay_password, null, false);
        return new ActivityUserForgetPayPasswordBinding((LinearLayout) root, root.findViewById(R.id.user_forget_pay_bound_phone),
                root.findViewById(R.id.user_forget_pay_code), root.findViewById(R.id.user_forget_pay_get_code),
                root.findViewById(R.id.user_forget_pay_countdown), root.findViewById(R.id.user_forget_pay_new_password),
                root.findViewById(R.id.user_forget_pay_confirm_password), root.findViewById(R.id.user_forget_pay_confirm));
    }
}
