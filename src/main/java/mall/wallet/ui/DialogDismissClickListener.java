/*
 * Handles clicks for two dialog buttons, choosing the behaviour by an action code. Code 0 only
 * dismisses the dialog. Any other code dismisses it and then runs the dialog's optional callback.
 */
package mall.wallet.ui;

import android.view.View;

import app.qrscan.PopupDefaults;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final UnbindAccountDialogFragment dialog;

    public DialogDismissClickListener(UnbindAccountDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UnbindAccountDialogFragment dialog = this.dialog;
        switch (action) {
            case 0:
                UnbindAccountDialogFragment.Companion popupDefaults = UnbindAccountDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // dismissAllowingStateLoss does not throw when the click arrives after the host
                // has saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            default:
                UnbindAccountDialogFragment.Companion popupDefaults2 = UnbindAccountDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                // The callback is read after dismissal and skipped when null, so a dialog without
                // one just closes.
                kotlin.jvm.functions.Function0 callback = dialog.callback;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
        }
    }
}
