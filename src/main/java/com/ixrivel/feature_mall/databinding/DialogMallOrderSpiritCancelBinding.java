package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_order_spirit_cancel.xml. */
public final class DialogMallOrderSpiritCancelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvMessage;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public DialogMallOrderSpiritCancelBinding(LinearLayout rootView, TextView tvMessage, TextView btnCancel, TextView btnConfirm) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMallOrderSpiritCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMallOrderSpiritCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_order_spirit_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static DialogMallOrderSpiritCancelBinding bind(View view) {
        int id = R.id.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(view, id);
        if (tvMessage != null) {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel != null) {
                id = R.id.btn_confirm;
                TextView btnConfirm = ViewBindings.findChildViewById(view, id);
                if (btnConfirm != null) {
                    return new DialogMallOrderSpiritCancelBinding((LinearLayout) view, tvMessage, btnCancel, btnConfirm);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
