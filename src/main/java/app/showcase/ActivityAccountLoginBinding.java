package app.showcase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_account_login.xml: the account login screen (password or SMS code mode)
 */
public final class ActivityAccountLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btnLogin;
    public final EditText etAccount;
    public final EditText etPassword;
    public final ImageView ivAccountIcon;
    public final ImageView ivBack;
    public final ImageView ivClearAccount;
    public final ImageView ivPasswordIcon;
    public final ImageView ivPasswordToggle;
    public final TextView tvAccountLabel;
    public final TextView tvCodeCountdown;
    public final TextView tvForgetPassword;
    public final TextView tvGetCode;
    public final TextView tvPasswordLabel;
    public final TextView tvSubtitle;
    public final TextView tvSwitchMode;

    public ActivityAccountLoginBinding(ConstraintLayout rootView, MaterialButton btnLogin, EditText etAccount, EditText etPassword, ImageView ivAccountIcon, ImageView ivBack, ImageView ivClearAccount, ImageView ivPasswordIcon, ImageView ivPasswordToggle, TextView tvAccountLabel, TextView tvCodeCountdown, TextView tvForgetPassword, TextView tvGetCode, TextView tvPasswordLabel, TextView tvSubtitle, TextView tvSwitchMode) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivAccountIcon = ivAccountIcon;
        this.ivBack = ivBack;
        this.ivClearAccount = ivClearAccount;
        this.ivPasswordIcon = ivPasswordIcon;
        this.ivPasswordToggle = ivPasswordToggle;
        this.tvAccountLabel = tvAccountLabel;
        this.tvCodeCountdown = tvCodeCountdown;
        this.tvForgetPassword = tvForgetPassword;
        this.tvGetCode = tvGetCode;
        this.tvPasswordLabel = tvPasswordLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvSwitchMode = tvSwitchMode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountLoginBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.ixrivel.feature_user.R.layout.activity_account_login, null, false);
        MaterialButton btnLogin = root.findViewById(com.ixrivel.feature_user.R.id.btnLogin);
        EditText etAccount = root.findViewById(com.ixrivel.feature_user.R.id.etAccount);
        EditText etPassword = root.findViewById(com.ixrivel.feature_user.R.id.etPassword);
        ImageView ivAccountIcon = root.findViewById(com.ixrivel.feature_user.R.id.ivAccountIcon);
        ImageView ivBack = root.findViewById(com.ixrivel.feature_user.R.id.ivBack);
        ImageView ivClearAccount = root.findViewById(com.ixrivel.feature_user.R.id.ivClearAccount);
        ImageView ivPasswordIcon = root.findViewById(com.ixrivel.feature_user.R.id.ivPasswordIcon);
        ImageView ivPasswordToggle = root.findViewById(com.ixrivel.feature_user.R.id.ivPasswordToggle);
        TextView tvAccountLabel = root.findViewById(com.ixrivel.feature_user.R.id.tvAccountLabel);
        TextView tvCodeCountdown = root.findViewById(com.ixrivel.feature_user.R.id.tvCodeCountdown);
        TextView tvForgetPassword = root.findViewById(com.ixrivel.feature_user.R.id.tvForgetPassword);
        TextView tvGetCode = root.findViewById(com.ixrivel.feature_user.R.id.tvGetCode);
        TextView tvPasswordLabel = root.findViewById(com.ixrivel.feature_user.R.id.tvPasswordLabel);
        TextView tvSubtitle = root.findViewById(com.ixrivel.feature_user.R.id.tvSubtitle);
        TextView tvSwitchMode = root.findViewById(com.ixrivel.feature_user.R.id.tvSwitchMode);
        return new ActivityAccountLoginBinding((ConstraintLayout) root, btnLogin, etAccount, etPassword, ivAccountIcon, ivBack, ivClearAccount, ivPasswordIcon, ivPasswordToggle, tvAccountLabel, tvCodeCountdown, tvForgetPassword, tvGetCode, tvPasswordLabel, tvSubtitle, tvSwitchMode);
    }
}
