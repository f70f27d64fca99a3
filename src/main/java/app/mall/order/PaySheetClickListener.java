/*
 * Handles the pay-method sheet buttons by type: 0 closes the sheet and any other value confirms.
 * Confirming needs a non-blank pay method and a non-blank channel code from the payment view. With
 * both, it disables the confirm button, closes the sheet and reports the pair through the
 * callback; otherwise it shows a toast.
 */
package app.mall.order;

import android.content.Context;
import android.view.View;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.data.MallPaySheetResult;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * 切换支付方式弹窗的点击处理：0 为关闭，其余为确认并回传当前选中结果。
 */
public final class PaySheetClickListener implements View.OnClickListener {
    public final int type;
    public final PayBottomSheetFragment sheet;

    public PaySheetClickListener(PayBottomSheetFragment sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                sheet.dismissAllowingStateLoss();
                return;
            default: {
                // A disabled confirm button makes the click a no-op, and disabling it below keeps
                // a second tap from reporting twice.
                if (sheet.getBinding().tvPayConfirm.isEnabled()) {
                    String selectedPayMethod = sheet.getBinding().paymentMethodView.getSelectedPayMethod();
                    String selectedChannelCode = sheet.getBinding().paymentMethodView.getSelectedChannelCode();
                    if (selectedPayMethod != null && !StringsKt.isBlank(selectedPayMethod) && selectedChannelCode != null
                            && !StringsKt.isBlank(selectedChannelCode)) {
                        sheet.getBinding().tvPayConfirm.setEnabled(false);
                        sheet.dismissAllowingStateLoss();
                        Function1 onMethodChange = sheet.onMethodChange;
                        if (onMethodChange != null) {
                            // The callback runs after dismissAllowingStateLoss, so the sheet is
                            // already closing when the caller reacts.
                            onMethodChange.invoke(new MallPaySheetResult(selectedPayMethod, selectedChannelCode));
                        }
                    } else {
                        Context context = sheet.requireContext();
                        ToastHelper.showMessage(context, sheet.getString(R.string.mall_pay_select_method_required));
                    }
                }
                return;
            }
        }
    }
}
