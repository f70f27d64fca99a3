package com.ixrivel.feature_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_teen_mode.xml: the teen mode screen (status line and on/off switch)
 */
public final class ActivityUserTeenModeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvTeenModeStatus;
    public final SwitchCompat switchTeenMode;

    public ActivityUserTeenModeBinding(LinearLayout rootView, TextView tvTeenModeStatus, SwitchCompat switchTeenMode) {
        this.rootView = rootView;
        this.tvTeenModeStatus = tvTeenModeStatus;
        this.switchTeenMode = switchTeenMode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserTeenModeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.ixrivel.feature_user.R.layout.activity_user_teen_mode, null, false);
        TextView tvTeenModeStatus = root.findViewById(com.ixrivel.feature_user.R.id.tv_teen_mode_status);
        SwitchCompat switchTeenMode = root.findViewById(com.ixrivel.feature_user.R.id.switch_teen_mode);
        return new ActivityUserTeenModeBinding((LinearLayout) root, tvTeenModeStatus, switchTeenMode);
    }
}
