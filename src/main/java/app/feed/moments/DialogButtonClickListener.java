/*
 * Click listener for the two buttons of DeleteConfirmSheet, with the button chosen by kind at
 * construction. Both paths end by dismissing the sheet, and the confirm path first runs the
 * sheet's onConfirm callback when one is set.
 */
package app.feed.moments;

import kotlin.jvm.functions.Function0;

import android.view.View;


public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteConfirmSheet sheet;

    public DialogButtonClickListener(DeleteConfirmSheet deleteConfirmSheet, int i) {
        this.kind = i;
        this.sheet = deleteConfirmSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DeleteConfirmSheet deleteConfirmSheet = this.sheet;
        // Kind 0 cancels; any other kind confirms before dismissing.
        switch (i) {
            case 0:
                DeleteConfirmSheet.Companion companion = DeleteConfirmSheet.Companion;
                deleteConfirmSheet.dismiss();
                break;
            default:
                DeleteConfirmSheet.Companion companion2 = DeleteConfirmSheet.Companion;
                // onConfirm may be null, and then confirming only dismisses, just like cancel.
                // When set, the callback runs before dismiss() is called.
                Function0 function0 = deleteConfirmSheet.onConfirm;
                if (function0 != null) {
                    function0.invoke();
                }
                deleteConfirmSheet.dismiss();
                break;
        }
    }
}
