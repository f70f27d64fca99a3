/*
 * Describes one incoming call: room, caller id, display name, avatar, media type, and the caller's
 * session description with its type. The constructor rejects null for every reference field, and
 * equals, hashCode and toString all cover all seven fields.
 */
package app.call2;

import app.util3.CommonHelpers;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImIncomingCallPayload {
    public final CallMediaType mediaType;
    public final String peerAvatar;
    public final String peerName;
    public final String roomId;
    /**
     * toString includes the full session description text, so the printed form can be very long.
     */
    public final String sdp;
    public final String sdpType;
    /**
     * A primitive, so it is the one field the constructor does not null-check.
     */
    public final long fromUserId;

    public ImIncomingCallPayload(String roomId, long fromUserId, String peerName, String peerAvatar, CallMediaType mediaType, String sdp, String sdpType) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(peerName, "peerName");
        Intrinsics.checkNotNullParameter(peerAvatar, "peerAvatar");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(sdp, "sdp");
        Intrinsics.checkNotNullParameter(sdpType, "sdpType");
        this.roomId = roomId;
        this.fromUserId = fromUserId;
        this.peerName = peerName;
        this.peerAvatar = peerAvatar;
        this.mediaType = mediaType;
        this.sdp = sdp;
        this.sdpType = sdpType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImIncomingCallPayload)) {
            return false;
        }
        ImIncomingCallPayload imIncomingCallPayload = (ImIncomingCallPayload) other;
        return Intrinsics.areEqual(this.roomId, imIncomingCallPayload.roomId) && this.fromUserId == imIncomingCallPayload.fromUserId && Intrinsics.areEqual(this.peerName, imIncomingCallPayload.peerName) && Intrinsics.areEqual(this.peerAvatar, imIncomingCallPayload.peerAvatar) && this.mediaType == imIncomingCallPayload.mediaType && Intrinsics.areEqual(this.sdp, imIncomingCallPayload.sdp) && Intrinsics.areEqual(this.sdpType, imIncomingCallPayload.sdpType);
    }

    public int hashCode() {
        // Starts from roomId and folds in each later field with multiplier 31 in declaration
        // order, matching the fields compared by equals.
        int result = this.roomId.hashCode() * 31;
        result = CommonHelpers.combineHash(this.fromUserId, result, 31);
        result = HashUtils.hashStringWithSeed(this.peerName, result, 31);
        result = HashUtils.hashStringWithSeed(this.peerAvatar, result, 31);
        result = (this.mediaType.hashCode() + result) * 31;
        result = HashUtils.hashStringWithSeed(this.sdp, result, 31);
        return this.sdpType.hashCode() + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ImIncomingCallPayload(roomId=");
        sb.append(this.roomId).append(", fromUserId=").append(this.fromUserId).append(", peerName=").append(this.peerName).append(", peerAvatar=").append(this.peerAvatar).append(", mediaType=").append(this.mediaType).append(", sdp=").append(this.sdp).append(", sdpType=");
        return hashing.HashUtils.appendWithSuffix(sb, this.sdpType, ")");
    }
}
