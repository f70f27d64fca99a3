package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_friend_remark; FriendRemarkBindingInflater builds it.
 */
public final class ActivityFriendRemarkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View statusBarView;
    public final ImageView ivBack;
    public final TextView tvSave;
    public final TextView tvTitle;
    public final EditText etRemark;
    public final ImageView ivClear;
    public final TextView tvCounter;
    public final TextView tvNote;

    public ActivityFriendRemarkBinding(LinearLayout rootView, View statusBarView, ImageView ivBack, TextView tvSave, TextView tvTitle,
            EditText etRemark, ImageView ivClear, TextView tvCounter, TextView tvNote) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.etRemark = etRemark;
        this.ivClear = ivClear;
        this.tvCounter = tvCounter;
        this.tvNote = tvNote;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
