/*
 * Immutable value holding an unread count, a last-read sequence number and the possibly null id of
 * the first unread message. Equality compares all three fields, with two null ids counting as
 * equal, and hashCode is built from the same three fields so the two stay consistent.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
public final class ChatEntryUnreadSnapshot {
    public final int unreadCount;
    public final long lastReadSeq;
    public final String firstUnreadMessageId;

    public ChatEntryUnreadSnapshot(int unreadCount, long lastReadSeq, String firstUnreadMessageId) {
        this.unreadCount = unreadCount;
        this.lastReadSeq = lastReadSeq;
        this.firstUnreadMessageId = firstUnreadMessageId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatEntryUnreadSnapshot)) {
            return false;
        }
        ChatEntryUnreadSnapshot snapshot = (ChatEntryUnreadSnapshot) other;
        return this.unreadCount == snapshot.unreadCount && this.lastReadSeq == snapshot.lastReadSeq && Intrinsics.areEqual(this.firstUnreadMessageId, snapshot.firstUnreadMessageId);
    }

    public final int hashCode() {
        int hashCode = Integer.hashCode(this.unreadCount) * 31;
        long seq = this.lastReadSeq;
        // The long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // e.g. unreadCount 2 and lastReadSeq 5 give (5 + 62) * 31 = 2077 before the id hash is
        // added.
        int combined = (((int) (seq ^ (seq >>> 32))) + hashCode) * 31;
        String messageId = this.firstUnreadMessageId;
        // A null id adds 0, matching equals treating two null ids as equal.
        return combined + (messageId == null ? 0 : messageId.hashCode());
    }

    public final String toString() {
        int count = this.unreadCount;
        long seq = this.lastReadSeq;
        String messageId = this.firstUnreadMessageId;
        StringBuilder sb = new StringBuilder("ChatEntryUnreadSnapshot(unreadCount=");
        sb.append(count);
        sb.append(", lastReadSeq=");
        sb.append(seq);
        sb.append(", firstUnreadMessageId=");
        return sb.append(messageId).append(")").toString();
    }
}
