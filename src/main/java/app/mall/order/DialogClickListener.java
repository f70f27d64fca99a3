/*
 * Handles the evidence sheet's two buttons. Kind 0 closes the sheet. Any other kind confirms: it
 * requires at least one evidence URI, then passes the URIs and the trimmed note text to the
 * sheet's onConfirm callback and closes the sheet.
 */
package app.mall.order;

import kotlin.collections.CollectionsKt;
import app.binding2.DialogInputBinding;
import app.location2.ToastHelper;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DialogClickListener implements View.OnClickListener {
    public final EvidenceSheet dialog;
    public final int kind;

    public DialogClickListener(EvidenceSheet evidenceSheet, int i) {
        this.kind = i;
        this.dialog = evidenceSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        EvidenceSheet evidenceSheet = this.dialog;
        switch (i) {
            case 0:
                int i2 = EvidenceSheet.DEFAULT_SPAN;
                evidenceSheet.dismissAllowingStateLoss();
                break;
            default:
                int i3 = EvidenceSheet.DEFAULT_SPAN;
                ArrayList arrayList = evidenceSheet.evidenceUris;
                // With no evidence, only a toast is shown; the sheet stays open and onConfirm is
                // not called.
                if (arrayList.isEmpty()) {
                    WeakReference toastRef = ToastHelper.currentToast;
                    Context contextRequireContext = evidenceSheet.requireContext();
                    String string = evidenceSheet.getString(2131953544);
                    ToastHelper.showMessage(contextRequireContext, string);
                    break;
                } else {
                    Editable text = ((DialogInputBinding) evidenceSheet.getBinding()).etInput.getText();
                    // Null text is treated as empty. After trimming, "  box dented " becomes "box
                    // dented", and whitespace-only input becomes "".
                    String strObj = text != null ? text.toString() : null;
                    if (strObj == null) {
                        strObj = "";
                    }
                    String string2 = StringsKt.trim(strObj).toString();
                    Function2 function2 = evidenceSheet.onConfirm;
                    if (function2 != null) {
                        // The callback receives a new List built from evidenceUris, not the
                        // sheet's ArrayList itself.
                        function2.invoke(CollectionsKt.toList(arrayList), string2);
                    }
                    // The sheet closes even when no onConfirm callback is set.
                    evidenceSheet.dismissAllowingStateLoss();
                    break;
                }
        }
    }
}
