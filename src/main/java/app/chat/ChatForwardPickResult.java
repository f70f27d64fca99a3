/*
 * Immutable value pairing the conversation ids picked for forwarding with their recipient entries;
 * both lists are required and drive equality, hashing and the printed form.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardPickResult {
    public final List<String> conversationIds;
    public final List<ChatForwardRecipient> recipients;

    /**
     * Each list is null-checked before being stored, so a missing list fails here rather than
     * later in hashCode; the lists are kept as passed, not copied.
     */
    public ChatForwardPickResult(List<String> conversationIds, List<ChatForwardRecipient> recipients) {
        Intrinsics.checkNotNullParameter(conversationIds, "conversationIds");
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        this.conversationIds = conversationIds;
        this.recipients = recipients;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatForwardPickResult)) {
            return false;
        } else {
            ChatForwardPickResult other2 = (ChatForwardPickResult) other;
            if (!Intrinsics.areEqual(this.conversationIds, other2.conversationIds)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.recipients, other2.recipients);
            }
        }
    }

    public int hashCode() {
        // Follows List hashing, so two empty lists give 31 * 1 + 1 = 32; equal results need the
        // same elements in the same order.
        return this.conversationIds.hashCode() * 31 + this.recipients.hashCode();
    }

    public String toString() {
        return "ChatForwardPickResult(conversationIds=" + this.conversationIds + ", recipients=" + this.recipients + ")";
    }
}
