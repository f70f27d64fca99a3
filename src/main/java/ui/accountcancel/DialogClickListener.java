/*
 * Click handler for UserAccountCancelConfirmSheet whose behaviour depends on the action code given
 * at construction. Code 0 only dismisses the sheet. Any other value dismisses the sheet and then
 * invokes the sheet's onConfirm callback when one is set.
 */
package ui.accountcancel;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ UserAccountCancelConfirmSheet sheet;

    public /* synthetic */ DialogClickListener(UserAccountCancelConfirmSheet userAccountCancelConfirmSheet, int i) {
        this.action = i;
        this.sheet = userAccountCancelConfirmSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserAccountCancelConfirmSheet userAccountCancelConfirmSheet = this.sheet;
        // Any action other than 0 falls to the default branch, so codes 1, 2 and beyond all
        // confirm.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(userAccountCancelConfirmSheet, "this$0");
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved, where a plain dismiss would throw.
                userAccountCancelConfirmSheet.dismissAllowingStateLoss();
                break;
            default:
                // Dismiss first, then run the confirm callback if one is set.
                Intrinsics.checkNotNullParameter(userAccountCancelConfirmSheet, "this$0");
                userAccountCancelConfirmSheet.dismissAllowingStateLoss();
                // The callback is read from the sheet's field at click time, so a callback
                // assigned after this listener was built is still used.
                Function0 onConfirm = userAccountCancelConfirmSheet.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                break;
        }
    }
}
