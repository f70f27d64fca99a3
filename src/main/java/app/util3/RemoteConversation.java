/*
 * Holds an immutable snapshot of a conversation, copied field by field from a LogConfig. It keeps
 * the identifiers, names, extras, last message, and boxed flags and counters.
 */
package app.util3;

import app.conversation.LogConfig;

public final class RemoteConversation {
    public final String conversationId;
    public final String targetId;
    public final String nickName;
    public final String remark;
    public final ImmutableListBase extras;
    public final String lastMessage;
    public final Boolean muted;
    public final Boolean pinned;
    public final Boolean hidden;
    public final Integer unreadCount;
    public final Integer sortOrder;

    /**
     * Each cast throws ClassCastException if the config field holds another type. Null fields pass
     * through, so the Boolean and Integer fields may be null and need checking before unboxing.
     */
    public RemoteConversation(LogConfig config) {
        this.conversationId = (String) config.conversationId;
        this.targetId = (String) config.targetId;
        this.nickName = (String) config.nickName;
        this.remark = (String) config.remark;
        this.extras = (ImmutableListBase) config.extras;
        this.lastMessage = (String) config.lastMessage;
        this.muted = (Boolean) config.muted;
        this.pinned = (Boolean) config.pinned;
        this.hidden = (Boolean) config.hidden;
        this.unreadCount = (Integer) config.unreadCount;
        this.sortOrder = (Integer) config.sortOrder;
    }
}
