package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Forgot-password screen of the private space: SMS code request, phone, code and new-password inputs with their toggles, submit and back.
 */
public final class ActivityImPrivateSpaceForgotPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnVerifyCode;
    public final TextView btnConfirm;
    public final TextView tvNotice;
    public final EditText codeInput;
    public final EditText phoneInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final ImageView btnBack;
    public final ImageView ivClearPhone;
    public final ImageView ivConfirmPasswordToggle;
    public final ImageView ivNewPasswordToggle;

    public ActivityImPrivateSpaceForgotPasswordBinding(LinearLayout rootView, TextView btnVerifyCode, TextView btnConfirm, TextView tvNotice, EditText codeInput, EditText phoneInput, EditText newPasswordInput, EditText confirmPasswordInput, ImageView btnBack, ImageView ivClearPhone, ImageView ivConfirmPasswordToggle, ImageView ivNewPasswordToggle) {
        this.rootView = rootView;
        this.btnVerifyCode = btnVerifyCode;
        this.btnConfirm = btnConfirm;
        this.tvNotice = tvNotice;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.btnBack = btnBack;
        this.ivClearPhone = ivClearPhone;
        this.ivConfirmPasswordToggle = ivConfirmPasswordToggle;
        this.ivNewPasswordToggle = ivNewPasswordToggle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
