package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Text field editor of the private-space settings (name, remark): title bar, input with clear button, label, hints and counter.
 */
public final class ActivityPrivateSpaceSettingsTextEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText inputField;
    public final ImageView ivClear;
    public final MediaBinding layoutToolbar;
    public final TextView fieldLabelView;
    public final TextView tvHint;
    public final TextView counterView;
    public final TextView tvBulletHints;

    public ActivityPrivateSpaceSettingsTextEditBinding(LinearLayout rootView, EditText inputField, ImageView ivClear, MediaBinding layoutToolbar, TextView fieldLabelView, TextView tvHint, TextView counterView, TextView tvBulletHints) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.ivClear = ivClear;
        this.layoutToolbar = layoutToolbar;
        this.fieldLabelView = fieldLabelView;
        this.tvHint = tvHint;
        this.counterView = counterView;
        this.tvBulletHints = tvBulletHints;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
