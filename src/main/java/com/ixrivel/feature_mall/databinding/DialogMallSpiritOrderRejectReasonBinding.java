package com.ixrivel.feature_mall.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_spirit_order_reject_reason.xml, found and checked by RejectReasonBindingInflater.kt.
 */
public final class DialogMallSpiritOrderRejectReasonBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public final LinearLayout layoutOptions;

    public final LinearLayout layoutSheetBody;

    public DialogMallSpiritOrderRejectReasonBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, LinearLayout layoutOptions, LinearLayout layoutSheetBody) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.layoutOptions = layoutOptions;
        this.layoutSheetBody = layoutSheetBody;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
