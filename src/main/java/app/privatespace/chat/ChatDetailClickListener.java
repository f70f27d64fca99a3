/*
 * Routes a click from one of the chat detail screen's views to a static handler on the activity;
 * the index fixed at construction picks the handler, so one listener class serves every view.
 */
package app.privatespace.chat;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity;

public final class ChatDetailClickListener implements View.OnClickListener {
    public final PrivateSpaceChatDetailActivity act;
    public final int index;

    public ChatDetailClickListener(PrivateSpaceChatDetailActivity privateSpaceChatDetailActivity, int index) {
        this.index = index;
        this.act = privateSpaceChatDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to the selection action and 1 to the back button. Any other value,
        // including a negative one, goes to the title handler.
        switch (this.index) {
            case 0:
                PrivateSpaceChatDetailActivity.onSelectionActionClicked(this.act, view);
                return;
            case 1:
                PrivateSpaceChatDetailActivity.onBackButtonClicked(this.act, view);
                return;
            default:
                PrivateSpaceChatDetailActivity.onTitleClicked(this.act, view);
                return;
        }
    }
}
