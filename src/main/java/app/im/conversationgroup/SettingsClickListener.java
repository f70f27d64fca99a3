/*
 * One click listener type for the three actions of a ConversationGroupSettingsActivity, where
 * containerLayout chooses which static handler receives the activity and the clicked view: 0 for
 * avatar, 1 for rename and any other value for dissolve.
 */
package app.im.conversationgroup;

import android.view.View;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int containerLayout;
    public final ConversationGroupSettingsActivity fragment$1;

    public SettingsClickListener(ConversationGroupSettingsActivity conversationGroupSettingsActivity, int i) {
        this.containerLayout = i;
        this.fragment$1 = conversationGroupSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.containerLayout;
        ConversationGroupSettingsActivity conversationGroupSettingsActivity = this.fragment$1;
        switch (i) {
            case 0:
                ConversationGroupSettingsActivity.onAvatarClick(conversationGroupSettingsActivity, view);
                return;
            case 1:
                ConversationGroupSettingsActivity.onRenameClick(conversationGroupSettingsActivity, view);
                return;
            // Any value other than 0 or 1 lands here, so an unknown code opens the dissolve
            // action.
            default:
                ConversationGroupSettingsActivity.onDissolveClick(conversationGroupSettingsActivity, view);
                return;
        }
    }
}
