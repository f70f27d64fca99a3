/*
 * Routes clicks on the password-entry screen to static handlers of the activity: index 0 calls
 * onForgotPasswordClick and any other index calls onBackClick, so one class serves two controls.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity;

public final class EnterPasswordClickListener implements View.OnClickListener {
    public final int index;
    public final PrivateSpaceEnterPasswordActivity activity;

    public EnterPasswordClickListener(PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity, int index) {
        this.index = index;
        this.activity = privateSpaceEnterPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity = this.activity;
        // The index is fixed at construction. Any value other than 0, negatives included, falls to
        // onBackClick.
        switch (index) {
            case 0:
                PrivateSpaceEnterPasswordActivity.onForgotPasswordClick(privateSpaceEnterPasswordActivity, view);
                return;
            default:
                PrivateSpaceEnterPasswordActivity.onBackClick(privateSpaceEnterPasswordActivity, view);
                return;
        }
    }
}
