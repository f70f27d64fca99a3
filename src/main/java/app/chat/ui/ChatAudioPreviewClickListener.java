/*
 * Click listener shared by two ChatAudioPreviewActivity buttons, with the action code chosen at
 * construction selecting which static handler runs.
 */
package app.chat.ui;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity;

public final class ChatAudioPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final ChatAudioPreviewActivity activity;

    public ChatAudioPreviewClickListener(ChatAudioPreviewActivity chatAudioPreviewActivity, int action) {
        this.action = action;
        this.activity = chatAudioPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChatAudioPreviewActivity chatAudioPreviewActivity = this.activity;
        // Only action 0 opens externally; every other value, not only 1, falls to the default
        // branch and toggles, so a wrong code silently becomes a toggle.
        switch (action) {
            case 0:
                ChatAudioPreviewActivity.onOpenExternalClick(chatAudioPreviewActivity, view);
                return;
            default:
                ChatAudioPreviewActivity.onToggleClick(chatAudioPreviewActivity, view);
                return;
        }
    }
}
