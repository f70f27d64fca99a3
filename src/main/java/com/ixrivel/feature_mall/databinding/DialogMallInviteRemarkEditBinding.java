package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_invite_remark_edit.xml, found and checked by RemarkEditBindingInflater.kt.
 */
public final class DialogMallInviteRemarkEditBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final EditText remarkInput;

    public final LinearLayout layoutActions;

    public final View bottomView;

    public DialogMallInviteRemarkEditBinding(LinearLayout rootView, TextView cancelButton, TextView confirmButton, EditText remarkInput, LinearLayout layoutActions, View bottomView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.remarkInput = remarkInput;
        this.layoutActions = layoutActions;
        this.bottomView = bottomView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
