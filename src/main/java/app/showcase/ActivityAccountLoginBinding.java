package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.user.ui.AccountLoginBindingInflater;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_account_login.xml: the account login screen (password or SMS code mode).
 * Built by AccountLoginBindingInflater, in the order it looks the views up.
 */
public final class ActivityAccountLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btnLogin;
    public final MaterialButton tvSwitchMode;
    public final MaterialButton tvForgetPassword;
    public final EditText etAccount;
    public final EditText etPassword;
    public final ImageView ivClearAccount;
    public final ImageView ivPasswordToggle;
    public final ImageView ivPasswordIcon;
    public final ImageView ivBack;
    public final ImageView ivAccountIcon;
    public final TextView tvPasswordLabel;
    public final TextView tvSubtitle;
    public final TextView tvGetCode;
    public final TextView tvCodeCountdown;
    public final TextView tvAccountLabel;
    public final View actionBarInclude;
    public final View dividerBar;

    public ActivityAccountLoginBinding(ConstraintLayout rootView, MaterialButton btnLogin, MaterialButton tvSwitchMode, MaterialButton tvForgetPassword, EditText etAccount, EditText etPassword, ImageView ivClearAccount, ImageView ivPasswordToggle, ImageView ivPasswordIcon, ImageView ivBack, ImageView ivAccountIcon, TextView tvPasswordLabel, TextView tvSubtitle, TextView tvGetCode, TextView tvCodeCountdown, TextView tvAccountLabel, View actionBarInclude, View dividerBar) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.tvSwitchMode = tvSwitchMode;
        this.tvForgetPassword = tvForgetPassword;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivClearAccount = ivClearAccount;
        this.ivPasswordToggle = ivPasswordToggle;
        this.ivPasswordIcon = ivPasswordIcon;
        this.ivBack = ivBack;
        this.ivAccountIcon = ivAccountIcon;
        this.tvPasswordLabel = tvPasswordLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvGetCode = tvGetCode;
        this.tvCodeCountdown = tvCodeCountdown;
        this.tvAccountLabel = tvAccountLabel;
        this.actionBarInclude = actionBarInclude;
        this.dividerBar = dividerBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountLoginBinding inflate(LayoutInflater inflater) {
        return (ActivityAccountLoginBinding) AccountLoginBindingInflater.accountLoginBindingInflater.invoke(inflater);
    }
}
