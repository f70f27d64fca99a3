package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/** Binding for dialog_private_space_text_input_sheet: title bar, text field, and the counter row. */
public final class DialogPrivateSpaceTextInputSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView close;

    public final TextView title;

    public final TextView confirm;

    public final EditText editText;

    public final LinearLayout layoutActions;

    public final TextView tvCounter;

    public final ImageView ivClear;

    public final ImageView keyboardHide;

    public DialogPrivateSpaceTextInputSheetBinding(LinearLayout rootView, ImageView close, TextView title, TextView confirm,
            EditText editText, LinearLayout layoutActions, TextView tvCounter, ImageView ivClear, ImageView keyboardHide) {
        this.rootView = rootView;
        this.close = close;
        this.title = title;
        this.confirm = confirm;
        this.editText = editText;
        this.layoutActions = layoutActions;
        this.tvCounter = tvCounter;
        this.ivClear = ivClear;
        this.keyboardHide = keyboardHide;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivateSpaceTextInputSheetBinding bind(View root) {
        int[] ids = {R.id.close, R.id.title, R.id.confirm, R.id.edit_text, R.id.layout_actions, R.id.tv_counter, R.id.iv_clear, R.id.keyboard_hide};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new DialogPrivateSpaceTextInputSheetBinding((LinearLayout) root, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (EditText) views[3], (LinearLayout) views[4], (TextView) views[5], (ImageView) views[6],
                (ImageView) views[7]);
    }
}
