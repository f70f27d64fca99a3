/*
 * One listener class serves three views of UserRealNameAuthActivity. The clickId given at
 * construction picks the handler, and the click is passed on, with the activity and the clicked
 * view, to a static method of that activity.
 */
package app.realnameauth;

import android.view.View;

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

public final class RealNameClickListener implements View.OnClickListener {

    public final int clickId;
    public final UserRealNameAuthActivity activity;

    public RealNameClickListener(UserRealNameAuthActivity activity, int i) {
        this.clickId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickId;
        UserRealNameAuthActivity userRealNameAuthActivity = this.activity;
        // 0 goes to the agreement row and 1 to the agreement text. Any other value, for example 2,
        // falls through to the submit handler.
        switch (i) {
            case 0:
                UserRealNameAuthActivity.onAgreementRowClick(userRealNameAuthActivity, view);
                return;
            case 1:
                UserRealNameAuthActivity.onAgreementTextClick(userRealNameAuthActivity, view);
                return;
            default:
                UserRealNameAuthActivity.onSubmitClick(userRealNameAuthActivity, view);
                return;
        }
    }
}
