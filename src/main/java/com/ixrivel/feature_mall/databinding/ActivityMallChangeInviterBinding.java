package com.ixrivel.feature_mall.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_change_inviter.xml, found and checked by ChangeInviterBindingInflater.kt.
 */
public final class ActivityMallChangeInviterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnSave;

    public final LinearLayout layoutNewInviteCode;

    public final TextView tvCurrentInviter;

    public ActivityMallChangeInviterBinding(LinearLayout rootView, TextView btnSave, LinearLayout layoutNewInviteCode, TextView tvCurrentInviter) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.layoutNewInviteCode = layoutNewInviteCode;
        this.tvCurrentInviter = tvCurrentInviter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
