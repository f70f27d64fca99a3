/*
 * Shared click listener for RefundApplyBottomSheet, where type selects the action. Type 0 only
 * dismisses the sheet. Any other value reads the input field and trims it. If nothing remains, a
 * prompt is toasted; otherwise the trimmed text goes to the sheet's onSubmit callback and the
 * sheet is dismissed.
 */
package app.mall.order;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.binding2.DialogInputBinding2;
import app.location2.ToastHelper;

import java.lang.ref.WeakReference;
import kotlin.text.StringsKt;

public final class DialogActionListener implements View.OnClickListener {
    public final RefundApplyBottomSheet dialog;
    /**
     * 0 means dismiss only; every other value means submit.
     */
    public final int type;

    public DialogActionListener(RefundApplyBottomSheet refundApplyBottomSheet, int i) {
        this.type = i;
        this.dialog = refundApplyBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = this.type;
        RefundApplyBottomSheet refundApplyBottomSheet = this.dialog;
        switch (defaultValue) {
            case 0: {
                int companion = RefundApplyBottomSheet.Companion;
                refundApplyBottomSheet.dismiss();
                return;
            }
            default: {
                int companion2 = RefundApplyBottomSheet.Companion;
                Editable text = ((DialogInputBinding2) refundApplyBottomSheet.getBinding()).etInput.getText();
                // By operator precedence this reads as text != null ? text.toString() : "", so a
                // null Editable becomes an empty string before trimming; "  abc " becomes "abc".
                String trim = StringsKt.trim(text != null ? text.toString() : null == null ? "" : text.toString()).toString();
                // Whitespace-only input counts as empty, so the sheet stays open and a string
                // resource is toasted instead.
                if (trim.length() == 0) {
                    WeakReference weakReference = ToastHelper.currentToast;
                    Context requireContext = refundApplyBottomSheet.requireContext();
                    String string = refundApplyBottomSheet.getString(2131954062);
                    ToastHelper.showMessage(requireContext, string);
                } else {
                    kotlin.jvm.functions.Function1 function1 = refundApplyBottomSheet.onSubmit;
                    // onSubmit may be null; the sheet is still dismissed and the text is dropped.
                    if (function1 != null) {
                        function1.invoke(trim);
                    }
                    refundApplyBottomSheet.dismiss();
                }
                return;
            }
        }
    }
}
