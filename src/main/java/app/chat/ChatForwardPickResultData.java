/*
 * Immutable record of a forward-picker outcome: four lists (conversation ids, recipient names,
 * avatars, recipients), two flags and an integer msgScope. Equality, hashing and the printed form
 * cover all seven fields in declaration order. Two records therefore match only when every list
 * holds equal elements in the same order and all three scalars agree.
 */
package app.chat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardPickResultData {

    public final List conversationIds;
    public final List recipientNames;
    public final List recipientAvatars;
    public final List recipients;
    public final boolean alreadyConfirmed;
    public final boolean shareCompleted;
    public final int msgScope;

    /**
     * No null checks are made here, unlike ChatForwardPickResult; the first list may be any List
     * while the other three must be ArrayList instances, and all are stored as given.
     */
    public ChatForwardPickResultData(List conversationIds, ArrayList recipientNames, ArrayList recipientAvatars, ArrayList recipients, boolean alreadyConfirmed, boolean shareCompleted, int msgScope) {
        this.conversationIds = conversationIds;
        this.recipientNames = recipientNames;
        this.recipientAvatars = recipientAvatars;
        this.recipients = recipients;
        this.alreadyConfirmed = alreadyConfirmed;
        this.shareCompleted = shareCompleted;
        this.msgScope = msgScope;
    }

    /**
     * Returns true at once for the same reference; otherwise every list must be equal by its own
     * equals and both flags and msgScope must match by value.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatForwardPickResultData) {
                ChatForwardPickResultData other2 = (ChatForwardPickResultData) other;
                if (Intrinsics.areEqual(this.conversationIds, other2.conversationIds)
                        && Intrinsics.areEqual(this.recipientNames, other2.recipientNames)
                        && Intrinsics.areEqual(this.recipientAvatars, other2.recipientAvatars)
                        && Intrinsics.areEqual(this.recipients, other2.recipients)
                        && this.alreadyConfirmed == other2.alreadyConfirmed
                        && this.shareCompleted == other2.shareCompleted
                        && this.msgScope == other2.msgScope) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the seven fields with multiplier 31 and dereferences every list, so a null list throws
     * here. Boolean.hashCode gives 1231 for true and 1237 for false, so flipping shareCompleted
     * from true to false adds 6 before the final * 31, changing the result by 186.
     */
    public int hashCode() {
        int result = this.conversationIds.hashCode();
        result = result * 31 + this.recipientNames.hashCode();
        result = result * 31 + this.recipientAvatars.hashCode();
        result = result * 31 + this.recipients.hashCode();
        result = result * 31 + Boolean.hashCode(this.alreadyConfirmed);
        result = result * 31 + Boolean.hashCode(this.shareCompleted);
        int result2 = result * 31 + Integer.hashCode(this.msgScope);
        return result2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatForwardPickResultData(conversationIds=");
        sb.append(this.conversationIds);
        sb.append(", recipientNames=");
        sb.append(this.recipientNames);
        sb.append(", recipientAvatars=");
        sb.append(this.recipientAvatars);
        sb.append(", recipients=");
        sb.append(this.recipients);
        sb.append(", alreadyConfirmed=");
        sb.append(this.alreadyConfirmed);
        sb.append(", shareCompleted=");
        sb.append(this.shareCompleted);
        sb.append(", msgScope=");
        sb.append(this.msgScope);
        sb.append(")");
        return sb.toString();
    }
}
