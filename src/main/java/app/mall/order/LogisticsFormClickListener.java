/*
 * Handles the buttons of the after-sale logistics dialog by type. 0 opens the scan activity
 * through the dialog's launcher. 1 shows a picker of express company names taken from a string
 * array. Any other value submits, which needs a non-empty trimmed tracking number and the company
 * stored on the dialog. If both are present it passes them to the confirm callback and closes;
 * otherwise it shows a toast and stays open.
 */
package app.mall.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * 售后物流填写弹窗的点击处理：0 为扫码录入运单号，1 为选择快递公司，其余为提交。
 */
public final class LogisticsFormClickListener implements View.OnClickListener {
    public final int type;
    public final AfterSaleLogisticsDialog dialog;

    public LogisticsFormClickListener(AfterSaleLogisticsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(dialog.requireContext(), MallAfterSaleLogisticsScanActivity.class);
                // The scan result comes back through the launcher's own callback, not through this
                // method.
                dialog.scanLauncher.launch(intent);
                return;
            }
            case 1: {
                String[] companies = dialog.getResources().getStringArray(R.array.after_sale_express_companies);
                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.requireContext());
                builder.setTitle(R.string.after_sale_select_express_company);
                // The item listener is built with the same names array that fills the list.
                CompanyItemClickListener listener = new CompanyItemClickListener(1, dialog, companies);
                builder.setItems(companies, listener);
                builder.create().show();
                return;
            }
            default: {
                Editable text = dialog.getBinding().trackingNoInput.getText();
                String raw;
                if (text != null) {
                    raw = text.toString();
                } else {
                    raw = null;
                }
                String trackingNo = StringsKt.trim((CharSequence) (raw == null ? "" : raw)).toString();
                // Both fields are required; a blank input trims to "" and fails this check.
                if (trackingNo.length() == 0 || dialog.expressCompany.length() == 0) {
                    Context context = dialog.requireContext();
                    ToastHelper.showMessage(context, dialog.getString(R.string.after_sale_remark_or_reason_required));
                } else {
                    Function2 onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        // The callback runs before dismiss, with the trimmed number and the
                        // company as stored.
                        onConfirm.invoke(trackingNo, dialog.expressCompany);
                    }
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
