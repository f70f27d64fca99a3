package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Bottom sheet that confirms moving a friend out of the private space (also the remove-group sheet).
 */
public final class DialogPrivateSpaceRemovePrivateFriendSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final ImageView ivClose;
    public final TextView title;
    public final TextView tv5;
    public final View view1;

    public DialogPrivateSpaceRemovePrivateFriendSheetBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, ImageView ivClose, TextView title, TextView tv5, View view1) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.title = title;
        this.tv5 = tv5;
        this.view1 = view1;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
