/*
 * Routes clicks on the forgot-pay-password screen to one of two static handlers on the activity,
 * chosen by which.
 */
package user.paypassword;

import android.view.View;

import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;

public final class ForgetPayPasswordClickListener implements View.OnClickListener {
    public final int which;
    public final UserForgetPayPasswordActivity activity;

    public ForgetPayPasswordClickListener(UserForgetPayPasswordActivity activity, int i) {
        this.which = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = this.which;
        UserForgetPayPasswordActivity forgetActivity = this.activity;
        // which 0 goes to onPrimaryClick; 1 or any other value goes to onSecondaryClick, so an
        // unexpected value still handles the click.
        switch (i) {
            case 0:
                UserForgetPayPasswordActivity.onPrimaryClick(forgetActivity, view);
                return;
            default:
                UserForgetPayPasswordActivity.onSecondaryClick(forgetActivity, view);
                return;
        }
    }
}
