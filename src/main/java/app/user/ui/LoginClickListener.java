/*
 * Maps the login screen's clicks to activity handlers using an action id bound at construction.
 */
package app.user.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.auth.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int actionId;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = actionId;
        LoginActivity instance = activity;
        // Ids 0 to 3 cover back, agreement check, agreement label and phone login. Every other id
        // starts password login.
        switch (id) {
            case 0:
                LoginActivity.__onBackClick__(instance, view);
                return;
            case 1:
                LoginActivity.__onAgreementCheckClick__(instance, view);
                return;
            case 2:
                LoginActivity.__onAgreementLabelClick__(instance, view);
                return;
            case 3:
                LoginActivity.__onPhoneLoginClick__(instance, view);
                return;
            default:
                LoginActivity.__onPasswordLoginClick__(instance, view);
        }
    }
}
