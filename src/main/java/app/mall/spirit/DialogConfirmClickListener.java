/*
 * Turns clicks on the option picker sheet into either a plain close or a confirm that reports the
 * picked option. The constructor stores the sheet and an action code, and onClick branches on that
 * code: 0 only closes, and any other value confirms. On confirm the current selection and the
 * onSelected callback are read first, then the sheet is dismissed, then the callback runs.
 */
package app.mall.spirit;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final OptionPickerSheet sheet;

    public DialogConfirmClickListener(OptionPickerSheet optionPickerSheet, int i) {
        this.action = i;
        this.sheet = optionPickerSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OptionPickerSheet optionPickerSheet = this.sheet;
        switch (i) {
            case 0:
                int requestCode = OptionPickerSheet.INITIAL_REQUEST_CODE;
                // Throws at once if the sheet reference is null, so nothing is dismissed in that
                // case.
                Intrinsics.checkNotNullParameter(optionPickerSheet, "this$0");
                optionPickerSheet.dismissAllowingStateLoss();
                return;
            default:
                int sheetRequestCode = OptionPickerSheet.INITIAL_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(optionPickerSheet, "this$0");
                // Both values are read before the dismiss, so the callback gets the selection
                // exactly as it stood at the moment of the tap.
                RejectReason selectionItem = optionPickerSheet.selectedOption;
                kotlin.jvm.functions.Function1 onSelected = optionPickerSheet.onSelected;
                optionPickerSheet.dismissAllowingStateLoss();
                // With no callback set, confirm acts like a plain close.
                if (onSelected != null) {
                    onSelected.invoke(selectionItem);
                    return;
                }
                return;
        }
    }
}
