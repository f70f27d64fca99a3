/*
 * Immutable record of one finished call: the peer, room, media and direction flags, end reason,
 * duration, a user-facing message and an integer scope. Equality, hashing and the text form all
 * cover the same eight fields. Two events are equal exactly when every field matches, and equal
 * events always hash alike.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import app.callbacks.FormatHelper;
import app.util3.CommonHelpers;

public final class CallEndEvent {
    public final long durationMs;
    public final String endReason;
    public final boolean isOutgoing;
    public final boolean isVideo;
    public final int msgScope;
    public final long peerUserId;
    public final String roomId;
    public final String userMessage;

    /**
     * Kotlin null checks make roomId, endReason and userMessage mandatory, so a null for any of
     * them throws before a field is assigned; the numeric and boolean arguments accept any value.
     */
    public CallEndEvent(long peerUserId, String roomId, boolean isVideo, boolean isOutgoing, String endReason, long durationMs, String userMessage, int msgScope) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(endReason, "endReason");
        Intrinsics.checkNotNullParameter(userMessage, "userMessage");
        this.peerUserId = peerUserId;
        this.roomId = roomId;
        this.isVideo = isVideo;
        this.isOutgoing = isOutgoing;
        this.endReason = endReason;
        this.durationMs = durationMs;
        this.userMessage = userMessage;
        this.msgScope = msgScope;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallEndEvent)) {
            return false;
        }
        CallEndEvent callEndEvent = (CallEndEvent) obj;
        return this.peerUserId == callEndEvent.peerUserId && Intrinsics.areEqual(this.roomId, callEndEvent.roomId) && this.isVideo == callEndEvent.isVideo && this.isOutgoing == callEndEvent.isOutgoing && Intrinsics.areEqual(this.endReason, callEndEvent.endReason) && this.durationMs == callEndEvent.durationMs && Intrinsics.areEqual(this.userMessage, callEndEvent.userMessage) && this.msgScope == callEndEvent.msgScope;
    }

    public int hashCode() {
        // The nested calls fold the fields from the inside out: peerUserId's hash times 31 seeds
        // the chain, then roomId, isVideo, isOutgoing, endReason, durationMs and userMessage are
        // mixed in with factor 31, and msgScope's hash is added last.
        return Integer.hashCode(this.msgScope) + HashUtils.combine(this.userMessage, CommonHelpers.combineHash(this.durationMs, HashUtils.combine(this.endReason, HashUtils.combineBoolean(this.isOutgoing, HashUtils.combineBoolean(this.isVideo, HashUtils.combine(this.roomId, Long.hashCode(this.peerUserId) * 31, 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ImCallEndEvent(peerUserId=");
        sb.append(this.peerUserId);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", isVideo=");
        sb.append(this.isVideo);
        sb.append(", isOutgoing=");
        sb.append(this.isOutgoing);
        sb.append(", endReason=");
        sb.append(this.endReason);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", userMessage=");
        sb.append(this.userMessage);
        sb.append(", msgScope=");
        // The last field and the closing parenthesis go through FormatHelper.finishInt, whose
        // result is the returned text.
        return FormatHelper.finishInt(sb, this.msgScope, ")");
    }
}
