package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Spirit order "approve refund" confirm sheet (dialog_mall_spirit_order_approve_refund_confirm):
 * cancel and confirm; the root doubles as the sheet body. Built by RefundConfirmBindingInflater.
 */
public final class RefundConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancer;
    public final TextView btnConfirm;
    public final LinearLayout layoutSheetBody;

    public RefundConfirmBinding(LinearLayout rootView, TextView btnCancer, TextView btnConfirm, LinearLayout layoutSheetBody) {
        this.rootView = rootView;
        this.btnCancer = btnCancer;
        this.btnConfirm = btnConfirm;
        this.layoutSheetBody = layoutSheetBody;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
