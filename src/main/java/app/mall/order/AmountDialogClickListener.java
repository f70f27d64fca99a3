/*
 * Handles the two buttons of the after-sale amount dialog, chosen by type: 0 closes it. Any other
 * type parses the typed amount and checks it against the dialog's maximum. A valid amount goes to
 * the confirm callback and the dialog closes; otherwise a toast is shown and the dialog stays
 * open.
 */
package app.mall.order;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.location2.ToastHelper;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * 售后金额弹窗的点击处理：0 为关闭，其余为校验输入金额并回传。
 */
public final class AmountDialogClickListener implements View.OnClickListener {
    public final int type;
    public final AfterSaleAmountDialog dialog;

    public AmountDialogClickListener(AfterSaleAmountDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            default: {
                Editable text = dialog.getBinding().amountInput.getText();
                String raw;
                if (text != null) {
                    raw = text.toString();
                } else {
                    raw = null;
                }
                // Trims, then strips commas and both yen signs, so " ￥1,200.50 " becomes "1200.50"
                // and parses to 1200.5.
                String normalized = StringsKt.trim((CharSequence) (raw == null ? "" : raw)).toString()
                        .replace(",", "")
                        .replace("¥", "")
                        .replace("￥", "");
                Double amount = StringsKt.toDoubleOrNull(normalized);
                Context context;
                int messageRes;
                // Unparseable input (null) and zero or negative amounts are all reported as
                // invalid.
                if (amount != null && !(amount <= 0.0)) {
                    // A tolerance of 1e-06 lets rounding noise pass: with a max of 100.0,
                    // 100.0000005 is accepted, while 100.01 is reported as exceeding.
                    if (!(amount > dialog.getMaxAmount() + 1e-06)) {
                        Function1 onConfirm = dialog.getOnAmountConfirmed();
                        if (onConfirm != null) {
                            onConfirm.invoke(amount);
                        }
                        // The dialog closes after the callback runs, even when no callback is set.
                        dialog.dismiss();
                        return;
                    }
                    context = dialog.requireContext();
                    messageRes = R.string.after_sale_amount_exceed;
                } else {
                    context = dialog.requireContext();
                    messageRes = R.string.after_sale_amount_invalid;
                }
                ToastHelper.showMessage(context, dialog.getString(messageRes));
                return;
            }
        }
    }
}
