package com.ixrivel.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_change_login_password.xml.
 */
public final class ActivityUserChangeLoginPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnSubmit;
    public final InputRowBinding rowOldPassword;
    public final InputRowBinding rowNewPassword;
    public final InputRowBinding rowConfirmPassword;
    public final View lineView;
    public final TextView forgetPasswordView;

    public ActivityUserChangeLoginPasswordBinding(LinearLayout rootView, TextView btnSubmit, InputRowBinding rowOldPassword, InputRowBinding rowNewPassword, InputRowBinding rowConfirmPassword, View lineView, TextView forgetPasswordView) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.rowOldPassword = rowOldPassword;
        this.rowNewPassword = rowNewPassword;
        this.rowConfirmPassword = rowConfirmPassword;
        this.lineView = lineView;
        this.forgetPasswordView = forgetPasswordView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserChangeLoginPasswordBinding inflate(LayoutInflater inflater) {
        return app.user.ui.PasswordChangeBindingInflater.INSTANCE.invoke(inflater);
    }
}
