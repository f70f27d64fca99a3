package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Announcement editor of a private-space group: title bar, content input and title.
 */
public final class ActivityPrivateSpaceGroupAnnouncementEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText content;
    public final MediaBinding toolbar;
    public final TextView title;

    public ActivityPrivateSpaceGroupAnnouncementEditBinding(LinearLayout rootView, EditText content, MediaBinding toolbar, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
