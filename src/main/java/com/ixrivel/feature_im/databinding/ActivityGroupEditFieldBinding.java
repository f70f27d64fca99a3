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
    public final EditText etSRHC;
    public final EditText et;
    public final ImageView ivEditDescFieldIcon;
    public final FrameLayout flEPFieldMaxCh;
    public final FrameLayout flSRHCFieldMaxCh;
    public final View flATFToolCont;
    public final TextView grContLength;
    public final TextView ivEditTile;
    public final TextView resetField;
    public final TextView tvEditDescFieldTitle;

    public ActivityGroupEditFieldBinding(LinearLayout rootView, EditText etSRHC, EditText et, ImageView ivEditDescFieldIcon, FrameLayout flEPFieldMaxCh, FrameLayout flSRHCFieldMaxCh, View flATFToolCont, TextView grContLength, TextView ivEditTile, TextView resetField, TextView tvEditDescFieldTitle) {
        this.rootView = rootView;
        this.etSRHC = etSRHC;
        this.et = et;
        this.ivEditDescFieldIcon = ivEditDescFieldIcon;
        this.flEPFieldMaxCh = flEPFieldMaxCh;
        this.flSRHCFieldMaxCh = flSRHCFieldMaxCh;
        this.flATFToolCont = flATFToolCont;
        this.grContLength = grContLength;
        this.ivEditTile = ivEditTile;
        this.resetField = resetField;
        this.tvEditDescFieldTitle = tvEditDescFieldTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
