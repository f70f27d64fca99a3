/*
 * Sends a tap to one of two static handlers on the import activity, passing the activity and the
 * tapped view. Mode 0 goes to onConfirmClick and any other mode goes to onBackClick.
 */
package im.privatespace.contact;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity;

public final class ImportGroupClickListener implements View.OnClickListener {
    /**
     * Any nonzero value acts as back, not only 1.
     */
    public final int mode;
    public final PrivateSpaceImportGroupActivity activity;

    public ImportGroupClickListener(PrivateSpaceImportGroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PrivateSpaceImportGroupActivity activity = this.activity;
        switch (mode) {
            case 0:
                PrivateSpaceImportGroupActivity.onConfirmClick(activity, view);
                return;
            default:
                PrivateSpaceImportGroupActivity.onBackClick(activity, view);
                return;
        }
    }
}
