/*
 * Handles clicks inside the group dissolve sheet dialog, chosen by an integer mode. Modes 0 and 1
 * only close the dialog. Any other mode runs the dialog's confirm callback first.
 */
package app.im.group;

import android.view.View;

public final class GroupDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final GroupDissolveSheetDialog dialog;

    public GroupDialogClickListener(GroupDissolveSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupDissolveSheetDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                // When onConfirm is null the click only dismisses. Otherwise the callback runs
                // before the dialog is dismissed.
                kotlin.jvm.functions.Function0 onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                dialog.dismiss();
                return;
        }
    }
}
