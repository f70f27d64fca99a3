/*
 * Routes clicks from the account login screen to one handler on the activity. The action id is
 * fixed when the listener is built.
 */
package app.user.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.auth.AccountLoginActivity;

public final class AccountLoginClickListener implements View.OnClickListener {
    public final int actionId;
    public final AccountLoginActivity activity;

    public AccountLoginClickListener(AccountLoginActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountLoginActivity instance = activity;
        // Ids 0 to 4 pick back, mode toggle, clear account, password visibility and send code. Any
        // other id, such as 5 or -1, falls through to the login handler.
        switch (actionId) {
            case 0:
                AccountLoginActivity.__onBackClicked__(instance, view);
                return;
            case 1:
                AccountLoginActivity.__onToggleModeClicked__(instance, view);
                return;
            case 2:
                AccountLoginActivity.__onClearAccountClicked__(instance, view);
                return;
            case 3:
                AccountLoginActivity.__onPasswordVisibilityClicked__(instance, view);
                return;
            case 4:
                AccountLoginActivity.__onSendCodeClicked__(instance, view);
                return;
            default:
                AccountLoginActivity.__onLoginClicked__(instance, view);
        }
    }
}
