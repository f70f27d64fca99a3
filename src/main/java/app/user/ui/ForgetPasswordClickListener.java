/*
 * Sends the two clicks on the forgot-password screen to the activity, keyed by a fixed action id.
 */
package app.user.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final int actionId;
    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = actionId;
        ForgetPasswordActivity instance = activity;
        // Only id 0 requests a code. Any other id submits the reset.
        switch (id) {
            case 0:
                ForgetPasswordActivity.__onRequestCodeClick__(instance, view);
                return;
            default:
                ForgetPasswordActivity.__onSubmitClick__(instance, view);
        }
    }
}
