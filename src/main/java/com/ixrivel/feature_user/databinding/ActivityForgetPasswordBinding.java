package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_forget_password.xml.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView hintText;
    public final TextView btnConfirm;
    public final TextView cancelText;
    public final EditText nameInput;
    public final EditText remarkInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final LinearLayout submitPanel;
    public final TextView confirmText;
    public final TextView submitText;
    public final TextView titleText;

    public ActivityForgetPasswordBinding(LinearLayout rootView, TextView hintText, TextView btnConfirm, TextView cancelText, EditText nameInput, EditText remarkInput, EditText emailInput, EditText phoneInput, LinearLayout submitPanel, TextView confirmText, TextView submitText, TextView titleText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.btnConfirm = btnConfirm;
        this.cancelText = cancelText;
        this.nameInput = nameInput;
        this.remarkInput = remarkInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.submitPanel = submitPanel;
        this.confirmText = confirmText;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityForgetPasswordBinding inflate(android.view.LayoutInflater inflater) {
        return app.user.ui.ForgetPasswordBindingInflater.INSTANCE.invoke(inflater);
    }
}
