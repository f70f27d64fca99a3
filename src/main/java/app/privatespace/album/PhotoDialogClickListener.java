/*
 * One click-handler class serves the buttons of a DeleteMediaSheet, with the type code fixed at
 * construction picking the action. Types 0 and 1 only close the sheet. Any other value first runs
 * the sheet's action-selected callback, when one is set, and then closes the sheet.
 */
package app.privatespace.album;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PhotoDialogClickListener implements View.OnClickListener {
    public final int type;
    public final DeleteMediaSheet dialog;
    public PhotoDialogClickListener(DeleteMediaSheet dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default: {
                // The callback is fetched on each click, so one assigned after the listener was
                // attached still runs; if it is null, the click only dismisses.
                Function0 onConfirm = dialog.getOnActionSelected();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
