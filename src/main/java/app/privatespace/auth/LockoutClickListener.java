/*
 * Sends clicks on the lockout screen to the activity's back or forgot-password handler, according
 * to the index set when the listener was made.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity;

public final class LockoutClickListener implements View.OnClickListener {

    public final int index;
    public final PrivateSpaceLockoutActivity activity;

    public LockoutClickListener(PrivateSpaceLockoutActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means back; all other indices fall through to forgot password.
        switch (this.index) {
            case 0:
                PrivateSpaceLockoutActivity.onBackClick(activity, view);
                break;
            default:
                PrivateSpaceLockoutActivity.onForgotPasswordClick(activity, view);
                break;
        }
    }
}
