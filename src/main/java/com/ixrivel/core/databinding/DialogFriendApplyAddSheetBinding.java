package com.ixrivel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.core.R;

/** Friend-request sheet: the message input with its length counter, and the cancel/confirm buttons. */
public final class DialogFriendApplyAddSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etApplyAddMessage;
    public final TextView tvCount;
    public final LinearLayout layoutActions;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    public DialogFriendApplyAddSheetBinding(LinearLayout root, EditText etApplyAddMessage, TextView tvCount,
            LinearLayout layoutActions, TextView btnCancel, TextView btnConfirm) {
        this.root = root;
        this.etApplyAddMessage = etApplyAddMessage;
        this.tvCount = tvCount;
        this.layoutActions = layoutActions;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogFriendApplyAddSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_friend_apply_add_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.et_apply_add_message, R.id.tv_count, R.id.layout_actions, R.id.btn_cancel, R.id.btn_confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new DialogFriendApplyAddSheetBinding((LinearLayout) view, (EditText) views[0], (TextView) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
