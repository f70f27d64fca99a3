/*
 * Click handler for two controls of a ConfirmReceiveSheetDialog. actionId 0 only dismisses the
 * dialog. Any other id dismisses it and then runs the callback returned by getConfirmCallback, if
 * that is not null. Both branches use the dismissal that tolerates state already being saved.
 */
package app.mall.order;

import android.view.View;

import app.qrscan.PopupDefaults;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SheetActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final ConfirmReceiveSheetDialog dialog;

    public SheetActionClickListener(ConfirmReceiveSheetDialog confirmReceiveSheetDialog, int i) {
        this.actionId = i;
        this.dialog = confirmReceiveSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ConfirmReceiveSheetDialog confirmReceiveSheetDialog = this.dialog;
        switch (i) {
            case 0:
                ConfirmReceiveSheetDialog.Companion popupDefaults = ConfirmReceiveSheetDialog.Companion;
                Intrinsics.checkNotNullParameter(confirmReceiveSheetDialog, "this$0");
                // Closes even if the host has already saved its instance state.
                confirmReceiveSheetDialog.dismissAllowingStateLoss();
                return;
            default:
                ConfirmReceiveSheetDialog.Companion popupDefaults2 = ConfirmReceiveSheetDialog.Companion;
                Intrinsics.checkNotNullParameter(confirmReceiveSheetDialog, "this$0");
                // Fetched before dismissal and run afterwards, so the confirm action starts once
                // the dialog is already closing. A null callback means the dialog just closes.
                Function0 function0 = confirmReceiveSheetDialog.getConfirmCallback();
                confirmReceiveSheetDialog.dismissAllowingStateLoss();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
