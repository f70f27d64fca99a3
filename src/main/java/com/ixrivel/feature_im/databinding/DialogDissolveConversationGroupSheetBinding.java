package com.ixrivel.feature_im.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_dissolve_conversation_group_sheet; DissolveSheetInflater builds it.
 */
public final class DialogDissolveConversationGroupSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnCommit;

    public DialogDissolveConversationGroupSheetBinding(LinearLayout rootView, TextView btnCancel, TextView btnCommit) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCommit = btnCommit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
