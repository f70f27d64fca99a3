/*
 * Routes clicks on the forward-pick screen to one of three static actions on
 * ChatForwardPickActivity, chosen by the actionId fixed at construction, so one listener class can
 * serve several buttons.
 */
package app.chat;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;

public final class ChatForwardPickClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChatForwardPickActivity activity;

    public ChatForwardPickClickListener(ChatForwardPickActivity chatForwardPickActivity, int actionId) {
        this.actionId = actionId;
        this.activity = chatForwardPickActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ChatForwardPickActivity chatForwardPickActivity = this.activity;
        // 0 closes the screen, 1 toggles select-all, and every other value, such as 2, submits the
        // selection.
        switch (actionId) {
            case 0:
                ChatForwardPickActivity.closeActivity(chatForwardPickActivity, view);
                return;
            case 1:
                ChatForwardPickActivity.toggleSelectAll(chatForwardPickActivity, view);
                return;
            default:
                ChatForwardPickActivity.submitSelection(chatForwardPickActivity, view);
                return;
        }
    }
}
