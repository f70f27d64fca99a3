package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;
import privatespace2.AutoLockBindingInflater;

/**
 * Auto-lock settings of the private space: title bar and the column of duration rows.
 */
public final class ActivityPrivateSpaceAutoLockBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout contentPanel;
    public final MediaBinding layoutToolbar;

    public ActivityPrivateSpaceAutoLockBinding(LinearLayout rootView, LinearLayout contentPanel, MediaBinding layoutToolbar) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceAutoLockBinding inflate(LayoutInflater inflater) {
        return AutoLockBindingInflater.INSTANCE.invoke(inflater);
    }
}
