package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_new_invite_code.xml, found and checked by NewInviteCodeBindingInflater.kt.
 */
public final class DialogMallNewInviteCodeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final EditText codeInput;

    public final LinearLayout layoutActions;

    public final View bottomView;

    public DialogMallNewInviteCodeBinding(LinearLayout rootView, TextView cancelButton, TextView confirmButton, EditText codeInput, LinearLayout layoutActions, View bottomView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.layoutActions = layoutActions;
        this.bottomView = bottomView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
