package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_group_edit_field; GroupEditFieldBindingInflater builds it.
 */
public final class ActivityGroupEditFieldBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etName;
    public final EditText etSignature;
    public final ImageView btnBack;
    public final FrameLayout layoutName;
    public final FrameLayout layoutSignature;
    public final View statusBarView;
    public final TextView tvNameCount;
    public final TextView tvSave;
    public final TextView tvSignatureCount;
    public final TextView tvTitle;

    public ActivityGroupEditFieldBinding(LinearLayout rootView, EditText etName, EditText etSignature, ImageView btnBack, FrameLayout layoutName, FrameLayout layoutSignature, View statusBarView, TextView tvNameCount, TextView tvSave, TextView tvSignatureCount, TextView tvTitle) {
        this.rootView = rootView;
        this.etName = etName;
        this.etSignature = etSignature;
        this.btnBack = btnBack;
        this.layoutName = layoutName;
        this.layoutSignature = layoutSignature;
        this.statusBarView = statusBarView;
        this.tvNameCount = tvNameCount;
        this.tvSave = tvSave;
        this.tvSignatureCount = tvSignatureCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
