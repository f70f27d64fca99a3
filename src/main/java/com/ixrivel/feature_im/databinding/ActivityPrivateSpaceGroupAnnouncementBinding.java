package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Announcement screen of a private-space group: title bar, edit icon, the announcement block and its empty text.
 */
public final class ActivityPrivateSpaceGroupAnnouncementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivEdit;
    public final LinearLayout layAnnouncement;
    public final MediaBinding topBar;
    public final TextView tvAnnouncement;
    public final TextView tvContent;
    public final TextView tvEmpty;
    public final View viewDivider;

    public ActivityPrivateSpaceGroupAnnouncementBinding(LinearLayout rootView, ImageView ivEdit, LinearLayout layAnnouncement, MediaBinding topBar, TextView tvAnnouncement, TextView tvContent, TextView tvEmpty, View viewDivider) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.layAnnouncement = layAnnouncement;
        this.topBar = topBar;
        this.tvAnnouncement = tvAnnouncement;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
        this.viewDivider = viewDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
