/*
 * Tells RecyclerView's DiffUtil how to compare ChatMessage items. Identity comes from a
 * per-message key, and contents from ChatMessage equality. When only delivery state changed, it
 * returns a string payload so a bound row can update in place. INSTANCE is one shared instance
 * with no state.
 */
package app.chat.media;

import androidx.recyclerview.widget.DiffUtil;

import com.ixrivel.feature.im.shared.model.ChatMessage;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class ChatMessageDiffCallback extends DiffUtil.ItemCallback {
    public static final ChatMessageDiffCallback INSTANCE = new ChatMessageDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ChatMessage old = (ChatMessage) oldItem;
        ChatMessage new_ = (ChatMessage) newItem;
        return Objects.equals(old, new_);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ChatMessage old = (ChatMessage) oldItem;
        ChatMessage new_ = (ChatMessage) newItem;
        // The client-side id identifies a message; fall back to the server id when it is blank.
        String oldKey = old.getClientMsgId();
        if (StringsKt.isBlank(oldKey)) {
            oldKey = old.getId();
        }
        String newKey = new_.getClientMsgId();
        if (StringsKt.isBlank(newKey)) {
            newKey = new_.getId();
        }
        // Example: if the old client id is "c1" and the new client id is blank with server id
        // "c1", the keys match; if the client ids are "c1" and "s9", the items differ even when
        // the server ids agree.
        return Objects.equals(oldKey, newKey);
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        ChatMessage old = (ChatMessage) oldItem;
        ChatMessage new_ = (ChatMessage) newItem;
        // Send status wins over upload progress when both changed. If content or type differ, or
        // neither field changed, null is returned and DiffUtil rebinds the row without a payload.
        if (Objects.equals(old.getContent(), new_.getContent()) && old.getType() == new_.getType()) {
            if (old.getSendStatus() != new_.getSendStatus()) {
                return "payload_send_status";
            }
            if (old.getUploadProgress() != new_.getUploadProgress()) {
                return "payload_upload_progress";
            }
        }
        return null;
    }
}
