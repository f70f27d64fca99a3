/*
 * Routes clicks from the change-password screen to one of two static handlers on the activity,
 * chosen by the index fixed at construction.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int index;
    public final PrivateSpaceChangePasswordActivity activity;

    public ChangePasswordClickListener(PrivateSpaceChangePasswordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to the back handler; every other value, not just 1, goes to the
        // forgot-password handler.
        switch (this.index) {
            case 0:
                PrivateSpaceChangePasswordActivity.onBackClick(this.activity, view);
                break;
            default:
                PrivateSpaceChangePasswordActivity.onForgotPasswordClick(this.activity, view);
                break;
        }
    }
}
