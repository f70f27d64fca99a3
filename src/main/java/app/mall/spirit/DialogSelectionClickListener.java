/*
 * Drives the income-type bottom sheet's two buttons. Action 0 clears the sheet's
 * selectedIncomeType and calls renderChips, so the chip row is redrawn with nothing selected while
 * the sheet stays open. Any other action first passes the current selection, which may be null
 * after a clear, to onIncomeTypeSelected and only then dismisses the sheet.
 */
package app.mall.spirit;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DialogSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final SpiritIncomeTypeBottomSheet sheet;

    public DialogSelectionClickListener(SpiritIncomeTypeBottomSheet spiritIncomeTypeBottomSheet, int i) {
        this.action = i;
        this.sheet = spiritIncomeTypeBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SpiritIncomeTypeBottomSheet spiritIncomeTypeBottomSheet = this.sheet;
        switch (i) {
            case 0:
                int defaultIndex = SpiritIncomeTypeBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spiritIncomeTypeBottomSheet, "this$0");
                // The selection is cleared before renderChips so that the redraw reflects the
                // empty state.
                spiritIncomeTypeBottomSheet.selectedIncomeType = null;
                spiritIncomeTypeBottomSheet.renderChips();
                return;
            default:
                int sheetDefaultIndex = SpiritIncomeTypeBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spiritIncomeTypeBottomSheet, "this$0");
                kotlin.jvm.functions.Function1 function1 = spiritIncomeTypeBottomSheet.onIncomeTypeSelected;
                if (function1 != null) {
                    // Here the callback runs before the dismiss. A clear followed by a confirm
                    // reports null.
                    function1.invoke(spiritIncomeTypeBottomSheet.selectedIncomeType);
                }
                spiritIncomeTypeBottomSheet.dismissAllowingStateLoss();
                return;
        }
    }
}
