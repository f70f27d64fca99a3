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

    public final TextView verifyCodeButton;
    public final TextView description;
    public final TextView notice;
    public final EditText codeInput;
    public final EditText numberInput;
    public final EditText passwordInput;
    public final EditText passwordConfirmInput;
    public final LinearLayout actionArea;
    public final TextView headerTitle;
    public final TextView toolbarBack;
    public final TextView toolbarDone;

    public ActivityForgetPasswordBinding(LinearLayout rootView, TextView verifyCodeButton, TextView description, TextView notice, EditText codeInput, EditText numberInput, EditText passwordInput, EditText passwordConfirmInput, LinearLayout actionArea, TextView headerTitle, TextView toolbarBack, TextView toolbarDone) {
        this.rootView = rootView;
        this.verifyCodeButton = verifyCodeButton;
        this.description = description;
        this.notice = notice;
        this.codeInput = codeInput;
        this.numberInput = numberInput;
        this.passwordInput = passwordInput;
        this.passwordConfirmInput = passwordConfirmInput;
        this.actionArea = actionArea;
        this.headerTitle = headerTitle;
        this.toolbarBack = toolbarBack;
        this.toolbarDone = toolbarDone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
