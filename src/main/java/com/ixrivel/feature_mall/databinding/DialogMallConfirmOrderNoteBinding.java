package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_confirm_order_note.xml. */
public final class DialogMallConfirmOrderNoteBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etNote;

    public final TextView tvCount;

    public final LinearLayout layoutActions;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public DialogMallConfirmOrderNoteBinding(LinearLayout rootView, EditText etNote, TextView tvCount, LinearLayout layoutActions, TextView btnCancel, TextView btnConfirm) {
        this.rootView = rootView;
        this.etNote = etNote;
        this.tvCount = tvCount;
        this.layoutActions = layoutActions;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMallConfirmOrderNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMallConfirmOrderNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_confirm_order_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static DialogMallConfirmOrderNoteBinding bind(View view) {
        int id = R.id.et_note;
        EditText etNote = ViewBindings.findChildViewById(view, id);
        if (etNote != null) {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(view, id);
            if (tvCount != null) {
                id = R.id.layout_actions;
                LinearLayout layoutActions = ViewBindings.findChildViewById(view, id);
                if (layoutActions != null) {
                    id = R.id.btn_cancel;
                    TextView btnCancel = ViewBindings.findChildViewById(view, id);
                    if (btnCancel != null) {
                        id = R.id.btn_confirm;
                        TextView btnConfirm = ViewBindings.findChildViewById(view, id);
                        if (btnConfirm != null) {
                            return new DialogMallConfirmOrderNoteBinding((LinearLayout) view, etNote, tvCount, layoutActions, btnCancel, btnConfirm);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
