/*
 * Routes clicks from two views of the chat history search screen through one listener class. The
 * action code fixed at construction picks which static handler on ChatHistorySearchActivity gets
 * the activity and the clicked view.
 */
package app.chat.ui;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity;

public final class ChatHistorySearchClickListener implements View.OnClickListener {
    public final int action;
    public final ChatHistorySearchActivity activity;

    public ChatHistorySearchClickListener(ChatHistorySearchActivity chatHistorySearchActivity, int action) {
        this.action = action;
        this.activity = chatHistorySearchActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ChatHistorySearchActivity chatHistorySearchActivity = this.activity;
        // Only 0 opens image search; every other code, including an unexpected one, falls through
        // to location search.
        switch (i) {
            case 0:
                ChatHistorySearchActivity.openImageSearch(chatHistorySearchActivity, view);
                return;
            default:
                ChatHistorySearchActivity.openLocationSearch(chatHistorySearchActivity, view);
                return;
        }
    }
}
