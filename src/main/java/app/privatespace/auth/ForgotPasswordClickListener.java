/*
 * Routes each click on the forgot-password screen to a static handler of the activity, picked by
 * the index given at construction. One class thus serves the clear-phone, SMS-code, two
 * visibility, submit and back controls.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int index;
    public final PrivateSpaceForgotPasswordActivity activity;

    public ForgotPasswordClickListener(PrivateSpaceForgotPasswordActivity privateSpaceForgotPasswordActivity, int index) {
        this.index = index;
        this.activity = privateSpaceForgotPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        PrivateSpaceForgotPasswordActivity privateSpaceForgotPasswordActivity = this.activity;
        // Indexes 0 to 4 map to clear phone, request SMS code, new-password visibility,
        // confirm-password visibility and submit. 5 or any other value, negatives included, goes
        // to clickTitleBarBack.
        switch (index) {
            case 0:
                PrivateSpaceForgotPasswordActivity.clickClearPhone(privateSpaceForgotPasswordActivity, view);
                return;
            case 1:
                PrivateSpaceForgotPasswordActivity.clickRequestSmsCode(privateSpaceForgotPasswordActivity, view);
                return;
            case 2:
                PrivateSpaceForgotPasswordActivity.clickNewPasswordVisibility(privateSpaceForgotPasswordActivity, view);
                return;
            case 3:
                PrivateSpaceForgotPasswordActivity.clickConfirmPasswordVisibility(privateSpaceForgotPasswordActivity, view);
                return;
            case 4:
                PrivateSpaceForgotPasswordActivity.clickSubmit(privateSpaceForgotPasswordActivity, view);
                return;
            default:
                PrivateSpaceForgotPasswordActivity.clickTitleBarBack(privateSpaceForgotPasswordActivity, view);
                return;
        }
    }
}
