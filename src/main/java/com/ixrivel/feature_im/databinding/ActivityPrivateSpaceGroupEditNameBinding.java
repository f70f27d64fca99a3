package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Edit-name screen of a private-space group: title bar, name input and the length counter.
 */
public final class ActivityPrivateSpaceGroupEditNameBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etGroupName;
    public final MediaBinding topBar;
    public final TextView tvLimit;

    public ActivityPrivateSpaceGroupEditNameBinding(LinearLayout rootView, EditText etGroupName, MediaBinding topBar, TextView tvLimit) {
        this.rootView = rootView;
        this.etGroupName = etGroupName;
        this.topBar = topBar;
        this.tvLimit = tvLimit;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
