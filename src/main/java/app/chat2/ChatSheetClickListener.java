/*
 * One click listener class serves two buttons of a ConfirmActionDialog, chosen by the action code
 * given at construction. Code 0 only dismisses the dialog, and any other value runs the dialog's
 * onConfirm callback, if one is set, and then dismisses.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ChatSheetClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmActionDialog sheet;

    public ChatSheetClickListener(ConfirmActionDialog sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        ConfirmActionDialog confirmActionDialog = this.sheet;
        switch (currentAction) {
            case 0:
                int defaultIndex = ConfirmActionDialog.DEFAULT_ACTION_INDEX;
                Intrinsics.checkNotNullParameter(confirmActionDialog, "this$0");
                confirmActionDialog.dismiss();
                return;
            default:
                int defaultIndexOnConfirm = ConfirmActionDialog.DEFAULT_ACTION_INDEX;
                Intrinsics.checkNotNullParameter(confirmActionDialog, "this$0");
                // The callback runs before dismiss; when no callback is set it is skipped and the
                // dialog still closes.
                kotlin.jvm.functions.Function0 onConfirm = confirmActionDialog.getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                confirmActionDialog.dismiss();
                return;
        }
    }
}
