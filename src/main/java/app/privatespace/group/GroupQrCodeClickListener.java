/*
 * Routes clicks on the group QR code screen to one of two static activity handlers, chosen by the
 * kind given at construction: 0 shares, and any other value saves.
 */
package app.privatespace.group;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity;

public final class GroupQrCodeClickListener implements View.OnClickListener {
    public final int kind;

    public final PrivateSpaceGroupQrCodeActivity activity;

    public GroupQrCodeClickListener(PrivateSpaceGroupQrCodeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // kind is final, so each listener instance always calls the same handler, passing along
        // the clicked view.
        switch (this.kind) {
            case 0:
                PrivateSpaceGroupQrCodeActivity.handleShareClick(this.activity,
                    view);
                return;
            default:
                PrivateSpaceGroupQrCodeActivity.handleSaveClick(this.activity, view);
                return;
        }
    }
}
