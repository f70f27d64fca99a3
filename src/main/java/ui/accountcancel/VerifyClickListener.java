/*
 * Click handler for UserAccountCancelVerifyActivity that forwards each click to one of two static
 * handlers chosen by the action code. Code 0 goes to the password toggle handler and any other
 * value goes to the confirm handler; both receive the activity and the clicked view.
 */
package ui.accountcancel;

import android.view.View;

import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity;

public final /* synthetic */ class VerifyClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ UserAccountCancelVerifyActivity activity;

    public /* synthetic */ VerifyClickListener(UserAccountCancelVerifyActivity userAccountCancelVerifyActivity, int i) {
        this.action = i;
        this.activity = userAccountCancelVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserAccountCancelVerifyActivity userAccountCancelVerifyActivity = this.activity;
        // Every non-zero action reaches the confirm handler; no action value leaves a click
        // unhandled.
        switch (i) {
            case 0:
                UserAccountCancelVerifyActivity.onPasswordToggleClick$lambda$0(userAccountCancelVerifyActivity, view);
                break;
            default:
                UserAccountCancelVerifyActivity.onConfirmClick$lambda$2(userAccountCancelVerifyActivity, view);
                break;
        }
    }
}
