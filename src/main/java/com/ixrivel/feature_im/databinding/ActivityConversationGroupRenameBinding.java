package com.ixrivel.feature_im.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_conversation_group_rename; ConversationGroupRenameBindingInflater builds it.
 */
public final class ActivityConversationGroupRenameBinding implements ViewBinding {
    public final EditText etName;
    public final ImageView vClear;
    public final LinearLayout rootView;
    public final TextView tvTextActionBarTitle;

    public ActivityConversationGroupRenameBinding(EditText etName, ImageView vClear, LinearLayout rootView, TextView tvTextActionBarTitle) {
        this.etName = etName;
        this.vClear = vClear;
        this.rootView = rootView;
        this.tvTextActionBarTitle = tvTextActionBarTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
