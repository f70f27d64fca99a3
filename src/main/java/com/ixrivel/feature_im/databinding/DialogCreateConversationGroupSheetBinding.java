package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_create_conversation_group_sheet; CreateGroupSheetInflater builds it.
 */
public final class DialogCreateConversationGroupSheetBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout btnAvatar;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final EditText etName;
    public final ImageView ivAvatar;
    public final ImageView ivAvatarPlus;
    public final ImageView ivClearName;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutTrailing;
    public final TextView tvCount;
    public final View viewSheetBottomAnchor;

    public DialogCreateConversationGroupSheetBinding(LinearLayout rootLayout, FrameLayout btnAvatar, TextView btnCancel, TextView btnConfirm, EditText etName, ImageView ivAvatar, ImageView ivAvatarPlus, ImageView ivClearName, LinearLayout layoutFooter, LinearLayout layoutTrailing, TextView tvCount, View viewSheetBottomAnchor) {
        this.rootLayout = rootLayout;
        this.btnAvatar = btnAvatar;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etName = etName;
        this.ivAvatar = ivAvatar;
        this.ivAvatarPlus = ivAvatarPlus;
        this.ivClearName = ivClearName;
        this.layoutFooter = layoutFooter;
        this.layoutTrailing = layoutTrailing;
        this.tvCount = tvCount;
        this.viewSheetBottomAnchor = viewSheetBottomAnchor;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
