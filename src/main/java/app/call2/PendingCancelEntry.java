/*
 * Value record of a pending outgoing cancel: the session, the peer and the creation time in
 * milliseconds, with equality and hashing over all three longs.
 */
package app.call2;

import app.util3.CommonHelpers;

public final class PendingCancelEntry {
    public final long createdAtMs;
    public final long peerUserId;
    public final long sessionId;

    public PendingCancelEntry(long sessionId, long peerUserId, long createdAtMs) {
        this.sessionId = sessionId;
        this.peerUserId = peerUserId;
        this.createdAtMs = createdAtMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingCancelEntry)) {
            return false;
        }
        PendingCancelEntry pendingCancelEntry = (PendingCancelEntry) obj;
        // Two entries match only when session, peer and creation time all agree; the same session
        // recorded at a different time is a distinct entry.
        return this.sessionId == pendingCancelEntry.sessionId && this.peerUserId == pendingCancelEntry.peerUserId && this.createdAtMs == pendingCancelEntry.createdAtMs;
    }

    public int hashCode() {
        // sessionId's hash times 31 seeds the chain, peerUserId is mixed in with factor 31, and
        // createdAtMs's hash is added last.
        return Long.hashCode(this.createdAtMs) + CommonHelpers.combineHash(this.peerUserId, Long.hashCode(this.sessionId) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PendingOutgoingCancelEntry(sessionId=");
        sb.append(this.sessionId);
        sb.append(", peerUserId=");
        sb.append(this.peerUserId);
        sb.append(", createdAtMs=");
        return android.support.v4.media.session.a_2.h(sb, this.createdAtMs, ")");
    }
}
