package com.ixrivel.feature_user.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.TabBinding;

/**
 * View binding of activity_user_pay_password_hub.xml.
 */
public final class ActivityUserPayPasswordHubBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabBinding sectionPayPassword;

    public ActivityUserPayPasswordHubBinding(LinearLayout rootView, TabBinding sectionPayPassword) {
        this.rootView = rootView;
        this.sectionPayPassword = sectionPayPassword;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
