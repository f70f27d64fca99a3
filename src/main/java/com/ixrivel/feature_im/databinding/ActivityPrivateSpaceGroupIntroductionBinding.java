package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Introduction editor of a private-space group: title bar, introduction input and the voice button.
 */
public final class ActivityPrivateSpaceGroupIntroductionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText editTextIntroduction;
    public final MediaBinding mediaBinding;
    public final TextView voiceBtn;

    public ActivityPrivateSpaceGroupIntroductionBinding(LinearLayout rootView, EditText editTextIntroduction, MediaBinding mediaBinding, TextView voiceBtn) {
        this.rootView = rootView;
        this.editTextIntroduction = editTextIntroduction;
        this.mediaBinding = mediaBinding;
        this.voiceBtn = voiceBtn;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
