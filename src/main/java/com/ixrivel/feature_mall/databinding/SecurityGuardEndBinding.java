package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_spirit_security_guard_end.xml. */
public final class SecurityGuardEndBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout layoutSheetBody;

    public final TextView tvMessage;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public SecurityGuardEndBinding(LinearLayout rootView, LinearLayout layoutSheetBody, TextView tvMessage, TextView btnCancel, TextView btnConfirm) {
        this.rootView = rootView;
        this.layoutSheetBody = layoutSheetBody;
        this.tvMessage = tvMessage;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecurityGuardEndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_security_guard_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.layout_sheet_body;
        LinearLayout layoutSheetBody = ViewBindings.findChildViewById(root, id);
        if (layoutSheetBody != null) {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(root, id);
            if (tvMessage != null) {
                id = R.id.btn_cancel;
                TextView btnCancel = ViewBindings.findChildViewById(root, id);
                if (btnCancel != null) {
                    id = R.id.btn_confirm;
                    TextView btnConfirm = ViewBindings.findChildViewById(root, id);
                    if (btnConfirm != null) {
                        return new SecurityGuardEndBinding((LinearLayout) root, layoutSheetBody, tvMessage, btnCancel, btnConfirm);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
