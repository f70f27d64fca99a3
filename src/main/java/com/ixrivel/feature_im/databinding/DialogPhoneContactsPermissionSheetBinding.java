package com.ixrivel.feature_im.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_phone_contacts_permission_sheet; PermissionSheetBindingInflater builds it.
 */
public final class DialogPhoneContactsPermissionSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tv_permission_allow;
    public final TextView tv_permission_deny;
    public final LinearLayout view_action;

    public DialogPhoneContactsPermissionSheetBinding(LinearLayout rootView, TextView tv_permission_allow, TextView tv_permission_deny, LinearLayout view_action) {
        this.rootView = rootView;
        this.tv_permission_allow = tv_permission_allow;
        this.tv_permission_deny = tv_permission_deny;
        this.view_action = view_action;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
