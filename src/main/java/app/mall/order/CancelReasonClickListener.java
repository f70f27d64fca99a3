/*
 * One click handler shared by two controls of a CancelReasonSheet, chosen by actionId. 0 closes
 * the sheet. Any other value confirms the chosen reason. Confirming does nothing while
 * selectedReason is null. Otherwise it dismisses the sheet and then passes the reason to
 * onReasonSelected, if one is set.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CancelReasonClickListener implements View.OnClickListener {
    /**
     * 0 selects the close branch. Every other value falls to the confirm branch.
     */
    public final int actionId;
    public final CancelReasonSheet sheet;

    public CancelReasonClickListener(CancelReasonSheet cancelReasonSheet, int i) {
        this.actionId = i;
        this.sheet = cancelReasonSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        CancelReasonSheet cancelReasonSheet = this.sheet;
        switch (i) {
            case 0:
                int i2 = CancelReasonSheet.DEFAULT_FLAG10;
                Intrinsics.checkNotNullParameter(cancelReasonSheet, "this$0");
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state.
                cancelReasonSheet.dismissAllowingStateLoss();
                return;
            default:
                int i3 = CancelReasonSheet.DEFAULT_FLAG10;
                Intrinsics.checkNotNullParameter(cancelReasonSheet, "this$0");
                SpiritBuyerCancelReason spiritBuyerCancelReason = cancelReasonSheet.selectedReason;
                if (spiritBuyerCancelReason != null) {
                    // The callback is read before dismissal and called after it, so the sheet is
                    // already closing when the reason is delivered.
                    Function1 function1 = cancelReasonSheet.onReasonSelected;
                    cancelReasonSheet.dismissAllowingStateLoss();
                    if (function1 != null) {
                        function1.invoke(spiritBuyerCancelReason);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
