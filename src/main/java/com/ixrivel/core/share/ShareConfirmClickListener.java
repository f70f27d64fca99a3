/*
 * Click listener that sends a view click to one of two CoreShareConfirmDialog handlers, chosen by
 * the action code given at construction.
 */
package com.ixrivel.core.share;

import android.view.View;

public final class ShareConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final CoreShareConfirmDialog dialog;

    public ShareConfirmClickListener(CoreShareConfirmDialog coreShareConfirmDialog, int i) {
        this.action = i;
        this.dialog = coreShareConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to the primary handler, and any other value, not only 1, goes to the
        // secondary handler.
        switch (this.action) {
            case 0:
                CoreShareConfirmDialog.onPrimaryViewClick(this.dialog, view);
                return;
            default:
                CoreShareConfirmDialog.onSecondaryViewClick(this.dialog, view);
                return;
        }
    }
}
