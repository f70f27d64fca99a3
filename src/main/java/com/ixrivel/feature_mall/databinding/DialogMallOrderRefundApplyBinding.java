package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_mall.R;

/** Views of dialog_mall_order_refund_apply.xml (RefundApplyBottomSheet). */
public final class DialogMallOrderRefundApplyBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnClose;
    public final TextView tvAmount;
    public final EditText etRefundReason;
    public final TextView btnSubmit;

    public DialogMallOrderRefundApplyBinding(LinearLayout root, ImageView btnClose, TextView tvAmount, EditText etRefundReason, TextView btnSubmit) {
        this.root = root;
        this.btnClose = btnClose;
        this.tvAmount = tvAmount;
        this.etRefundReason = etRefundReason;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogMallOrderRefundApplyBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_order_refund_apply, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return new DialogMallOrderRefundApplyBinding((LinearLayout) root, root.findViewById(R.id.btn_close), root.findViewById(R.id.tv_amount),
                root.findViewById(R.id.et_refund_reason), root.findViewById(R.id.btn_submit));
    }
}
