package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_join_conversation_group_sheet; JoinGroupSheetBindingInflater builds it.
 */
public final class DialogJoinConversationGroupSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView createGroupButton;
    public final TextView doneButton;
    public final LinearLayout doneContainer;
    public final RecyclerView joinGroupRecycler;
    public final View joinGroupTitle;

    public DialogJoinConversationGroupSheetBinding(LinearLayout rootView, TextView createGroupButton, TextView doneButton, LinearLayout doneContainer, RecyclerView joinGroupRecycler, View joinGroupTitle) {
        this.rootView = rootView;
        this.createGroupButton = createGroupButton;
        this.doneButton = doneButton;
        this.doneContainer = doneContainer;
        this.joinGroupRecycler = joinGroupRecycler;
        this.joinGroupTitle = joinGroupTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
