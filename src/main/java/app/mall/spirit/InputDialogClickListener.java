/*
 * Handles the cancel and confirm buttons of a text input sheet, with the action chosen by the kind
 * given at construction. Confirm reads and trims the text field, then either shows a hint or hands
 * the text to the sheet's callback and closes.
 */
package app.mall.spirit;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.binding2.ContractInstitutionBinding;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.location2.ToastHelper;

public final class InputDialogClickListener implements View.OnClickListener {

    /**
     * 0 dismisses without reading input; any other value submits.
     */
    public final int kind;
    public final TextInputSheet dialog;

    public InputDialogClickListener(TextInputSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View target) {
        switch (kind) {
            case 0:
                dialog.dismissAllowingStateLoss();
                return;
            default: {
                Editable text = ((ContractInstitutionBinding) dialog.getBinding()).etInput.getText();
                String raw;
                if (text != null) {
                    raw = text.toString();
                } else {
                    raw = null;
                }
                // Null text becomes empty and whitespace is trimmed, so "  ab " is passed on as
                // "ab" while "   " counts as empty.
                String content = StringsKt.trim((CharSequence) (raw == null ? "" : raw)).toString();
                if (content.length() == 0) {
                    // Empty input: show a hint and keep the dialog open
                    Context context = dialog.requireContext();
                    // The hint text comes from a string resource of the app.
                    String message = dialog.getString(2131954799);
                    ToastHelper.show(context, message);
                } else {
                    // The dialog is dismissed after the callback, and also when no callback is
                    // set.
                    Function1 onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke(content);
                    }
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
        }
    }
}
