package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_real_name_info.xml.
 */
public final class ActivityUserRealNameInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView realNameView;
    public final TextView phoneView;
    public final TextView idCardView;

    public ActivityUserRealNameInfoBinding(LinearLayout rootView, TextView realNameView, TextView phoneView, TextView idCardView) {
        this.rootView = rootView;
        this.realNameView = realNameView;
        this.phoneView = phoneView;
        this.idCardView = idCardView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
