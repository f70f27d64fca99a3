package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_wallet_unbind_account.xml. */
public final class DialogMallWalletUnbindAccountBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public DialogMallWalletUnbindAccountBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMallWalletUnbindAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMallWalletUnbindAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_wallet_unbind_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static DialogMallWalletUnbindAccountBinding bind(View view) {
        int id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(view, id);
        if (tvCancel != null) {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(view, id);
            if (tvConfirm != null) {
                return new DialogMallWalletUnbindAccountBinding((LinearLayout) view, tvCancel, tvConfirm);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
