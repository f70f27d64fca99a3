package com.ixrivel.feature_mall.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_invitation_help.xml, found and checked by InvitationHelpBindingInflater.kt.
 */
public final class DialogMallInvitationHelpBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView confirmButton;

    public DialogMallInvitationHelpBinding(LinearLayout rootView, TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
