/*
 * One click listener class that serves two ConversationGroupRenameActivity controls, chosen by the
 * action code fixed at construction. Code 0 forwards the click to onSaveClick, and any other value
 * to onClearClick.
 */
package app.im.conversationgroup;

import android.view.View;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;

public final class RenameClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ConversationGroupRenameActivity activity;

    public RenameClickListener(ConversationGroupRenameActivity conversationGroupRenameActivity, int i) {
        this.action = i;
        this.activity = conversationGroupRenameActivity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ConversationGroupRenameActivity conversationGroupRenameActivity = this.activity;
        switch(i) {
            case 0:
                ConversationGroupRenameActivity.onSaveClick(conversationGroupRenameActivity, view);
                return;
            // Every code other than 0 lands on the clear action.
            default:
                ConversationGroupRenameActivity.onClearClick(conversationGroupRenameActivity, view);
                return;
        }
    }
}
