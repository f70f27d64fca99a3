/*
 * Immutable value type for one call-invite push: the room, the calling user, peer display data,
 * media type, a session description and its type, a message scope and an expiry time. equals,
 * hashCode and toString all cover the same nine fields in declaration order, so two payloads built
 * from the same values compare equal and hash alike.
 */
package app.im.push;

import app.call2.CallMediaType;

import java.util.Set;

public final class ImCallInvitePushPayload {
    /**
     * Push type strings counted as call types; the set is built once, and String membership uses
     * exact equals, so "VOIP" or " call" are not members.
     */
    public static final Set CALL_TYPES = kotlin.collections.SetsKt.setOf(new String[]{"im_call_invite", "call_invite", "call", "voip", "incoming_call"});

    public final String roomId;
    public final long fromUserId;
    public final String peerName;
    public final String peerAvatar;
    public final CallMediaType mediaType;
    public final String sdp;
    public final String sdpType;
    public final int msgScope;
    public final long expireAtMs;

    public ImCallInvitePushPayload(String roomId, long fromUserId, String peerName, String peerAvatar, CallMediaType mediaType, String sdp, String sdpType, int msgScope, long expireAtMs) {
        this.roomId = roomId;
        this.fromUserId = fromUserId;
        this.peerName = peerName;
        this.peerAvatar = peerAvatar;
        this.mediaType = mediaType;
        this.sdp = sdp;
        this.sdpType = sdpType;
        this.msgScope = msgScope;
        this.expireAtMs = expireAtMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImCallInvitePushPayload)) {
            return false;
        }
        ImCallInvitePushPayload imCallInvitePushPayload = (ImCallInvitePushPayload) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.roomId, imCallInvitePushPayload.roomId)) {
            return false;
        }
        // Strings compare with null-tolerant equality, mediaType compares by reference, and
        // fromUserId, msgScope and expireAtMs compare by value.
        if (this.fromUserId != imCallInvitePushPayload.fromUserId || !kotlin.jvm.internal.Intrinsics.areEqual(this.peerName, imCallInvitePushPayload.peerName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.peerAvatar, imCallInvitePushPayload.peerAvatar) || this.mediaType != imCallInvitePushPayload.mediaType || !kotlin.jvm.internal.Intrinsics.areEqual(this.sdp, imCallInvitePushPayload.sdp) || !kotlin.jvm.internal.Intrinsics.areEqual(this.sdpType, imCallInvitePushPayload.sdpType) || this.msgScope != imCallInvitePushPayload.msgScope || this.expireAtMs != imCallInvitePushPayload.expireAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the nine fields that equals compares into one value, starting from roomId's hash
        // times 31 and passing 31 at each nested step, so equal payloads give equal hashes.
        return Long.hashCode(this.expireAtMs) + p0.e_2.c(this.msgScope, A6.a_2.j(this.sdpType, A6.a_2.j(this.sdp, (this.mediaType.hashCode() + A6.a_2.j(this.peerAvatar, A6.a_2.j(this.peerName, A6.a_2.j(this.fromUserId, this.roomId.hashCode() * 31, 31), 31), 31)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImCallInvitePushPayload(roomId=");
        sb.append(this.roomId);
        sb.append(", fromUserId=");
        sb.append(this.fromUserId);
        sb.append(", peerName=");
        sb.append(this.peerName);
        sb.append(", peerAvatar=");
        sb.append(this.peerAvatar);
        sb.append(", mediaType=");
        sb.append(this.mediaType);
        sb.append(", sdp=");
        sb.append(this.sdp);
        sb.append(", sdpType=");
        sb.append(this.sdpType);
        sb.append(", msgScope=");
        sb.append(this.msgScope);
        sb.append(", expireAtMs=");
        // The closing parenthesis is passed as the last argument, giving output of the form
        // ImCallInvitePushPayload(roomId=..., ..., expireAtMs=...).
        return android.support.v4.media.session.a_2.h(sb, this.expireAtMs, ")");
    }
}
