/*
 * Handles the two buttons of the security-guard status sheet. Action code 0 only dismisses the
 * sheet. Any other code reads the sheet's callback through getCallback, dismisses the sheet, and
 * then runs the callback with no arguments if one is set. The same listener class serves both
 * buttons and is told apart only by the code given to the constructor.
 */
package app.mall.spirit;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final SecurityGuardStatusSheet sheet;

    public DialogDismissClickListener(SecurityGuardStatusSheet securityGuardStatusSheet, int i) {
        this.action = i;
        this.sheet = securityGuardStatusSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SecurityGuardStatusSheet securityGuardStatusSheet = this.sheet;
        switch (i) {
            case 0:
                SecurityGuardStatusSheet.Companion companion = SecurityGuardStatusSheet.Companion;
                // A null sheet throws here, before the dismiss.
                Intrinsics.checkNotNullParameter(securityGuardStatusSheet, "this$0");
                securityGuardStatusSheet.dismissAllowingStateLoss();
                return;
            default:
                SecurityGuardStatusSheet.Companion sheetCompanion = SecurityGuardStatusSheet.Companion;
                Intrinsics.checkNotNullParameter(securityGuardStatusSheet, "this$0");
                // The callback is fetched before the dismiss and invoked after it, so it runs once
                // the sheet is already closing.
                kotlin.jvm.functions.Function0 callback = securityGuardStatusSheet.getCallback();
                securityGuardStatusSheet.dismissAllowingStateLoss();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}
