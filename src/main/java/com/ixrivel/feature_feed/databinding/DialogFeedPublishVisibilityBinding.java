package com.ixrivel.feature_feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the publish visibility sheet (dialog_feed_publish_visibility): three selectable rows
 * with their check marks, a cancel row and the sheet title.
 */
public final class DialogFeedPublishVisibilityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCheckFriends;

    public final ImageView ivCheckPrivate;

    public final ImageView ivCheckPublic;

    public final FrameLayout rowFriends;

    public final FrameLayout rowPrivate;

    public final FrameLayout rowPublic;

    public final TextView rowCancel;

    public final View sheetTitle;

    public DialogFeedPublishVisibilityBinding(LinearLayout rootView, ImageView ivCheckFriends, ImageView ivCheckPrivate,
            ImageView ivCheckPublic, FrameLayout rowFriends, FrameLayout rowPrivate, FrameLayout rowPublic,
            TextView rowCancel, View sheetTitle) {
        this.rootView = rootView;
        this.ivCheckFriends = ivCheckFriends;
        this.ivCheckPrivate = ivCheckPrivate;
        this.ivCheckPublic = ivCheckPublic;
        this.rowFriends = rowFriends;
        this.rowPrivate = rowPrivate;
        this.rowPublic = rowPublic;
        this.rowCancel = rowCancel;
        this.sheetTitle = sheetTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
