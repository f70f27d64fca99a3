/*
 * Singleton mention target for the whole chat: any instance of this class equals any other, all
 * share one fixed hash code, and each prints as "Everyone".
 */
package app.chat.mention;

public final class ChatMentionEveryone extends ChatMentionTarget {
    public static final ChatMentionEveryone INSTANCE = new ChatMentionEveryone();

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChatMentionEveryone)) return false;
        final ChatMentionEveryone chatMentionEveryone = (ChatMentionEveryone) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed value because equals treats every instance as the same value, and
        // equal objects must hash alike.
        return -348030126;
    }

    @Override
    public final String toString() {
        return "Everyone";
    }
}
