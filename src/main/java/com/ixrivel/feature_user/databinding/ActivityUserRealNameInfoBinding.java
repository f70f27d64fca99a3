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

    public final TextView titleText;
    public final TextView valueText;
    public final TextView warningText;

    public ActivityUserRealNameInfoBinding(LinearLayout rootView, TextView titleText, TextView valueText, TextView warningText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.warningText = warningText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
