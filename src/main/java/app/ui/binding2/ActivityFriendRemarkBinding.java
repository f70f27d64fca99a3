package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the friend remark screen: status bar spacer, back and save, remark field with clear
 * button and counter, title and note.
 */
public final class ActivityFriendRemarkBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final ImageView ivBack;

    public final TextView tvSave;

    public final TextView tvTitle;

    public final EditText etRemark;

    public final ImageView ivClear;

    public final TextView tvCounter;

    public final TextView tvNote;

    public ActivityFriendRemarkBinding(LinearLayout rootView, View statusBarView, ImageView ivBack, TextView tvSave,
            TextView tvTitle, EditText etRemark, ImageView ivClear, TextView tvCounter, TextView tvNote) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.etRemark = etRemark;
        this.ivClear = ivClear;
        this.tvCounter = tvCounter;
        this.tvNote = tvNote;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
