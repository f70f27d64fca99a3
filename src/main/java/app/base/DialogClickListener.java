/*
 * Handles clicks on the date picker dialog's buttons, with one class serving each button through
 * its index. Index 0 only dismisses the dialog. Any other index first passes the current selection
 * to the dialog's onDateSelected callback, if one is set, and then dismisses.
 */
package app.base;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"java:S110", "java:S4448"})
public final class DialogClickListener implements View.OnClickListener {

    @SuppressWarnings("incomplete-switch")
    @Override
    public final void onClick(View view) {
        int i = this.index;
        DatePickerDialog datePickerDialog = this.dialog;
        switch (i) {
            case 0: {
                DatePickerDialog.Companion companion = DatePickerDialog.Companion;
                Intrinsics.checkNotNullParameter(datePickerDialog, "this$0");
                datePickerDialog.dismiss();
                break;
            }
            default: {
                DatePickerDialog.Companion companion2 = DatePickerDialog.Companion;
                Intrinsics.checkNotNullParameter(datePickerDialog, "this$0");
                Function1 function1 = datePickerDialog.getOnDateSelected();
                // With no callback set, the dialog simply closes. With a callback, selection must
                // already be set; otherwise Kotlin's uninitialized-property exception is thrown
                // and the dismiss below never runs.
                if (function1 != null) {
                    CoreDatePickerResult coreDatePickerResult = datePickerDialog.getSelection();
                    if (coreDatePickerResult == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selection");
                        throw null;
                    }
                    function1.invoke(coreDatePickerResult);
                }
                // Dismissal happens after the callback returns, so the callback runs while the
                // dialog is still showing.
                datePickerDialog.dismiss();
                break;
            }
        }
    }

    // Value 0 selects the dismiss-only path, and every other value selects the
    // deliver-then-dismiss path.
    public final int index;
    public final DatePickerDialog dialog;

    public DialogClickListener(DatePickerDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }
}
