/*
 * Routes a click to one of two static handlers of UserMyQrCodeActivity, chosen by the action code
 * given at construction, so one listener class serves both buttons.
 */
package app.qrcode;

import android.view.View;

import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity;

public final class QrActionClickListener implements View.OnClickListener {
    public final int action;
    public final UserMyQrCodeActivity activity;

    public QrActionClickListener(UserMyQrCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UserMyQrCodeActivity activity = this.activity;
        // Only 0 saves the card; every other code, such as 1, shares.
        switch (action) {
            case 0:
                UserMyQrCodeActivity.onSaveCardClick(activity, view);
                return;
            default:
                UserMyQrCodeActivity.onShareClick(activity, view);
                return;
        }
    }
}
