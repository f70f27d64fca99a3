/*
 * Snapshot of one call's UI state: phase, room and peer details, local and remote media flags,
 * connect time, end reason, network quality and hint flags, each held in a final field. The full
 * constructor rejects null for the seven reference fields. The masked constructor builds a fresh
 * state in which selected arguments and every unlisted field take defaults. copy derives a new
 * snapshot from an existing one, choosing between the old and the given value per mask bit.
 * equals, hashCode and toString cover all 23 fields.
 */
package app.call2;

import app.util3.CommonHelpers;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImCallUiState {
    /**
     * CallDataChannelObserver reads this phase to decide whether a remote hang-up ends the call
     * (only CONNECTING or IN_CALL).
     */
    public final CallPhase phase;
    public final String roomId;
    /**
     * Defaults to 0 in the masked constructor, and copy always keeps the existing value.
     */
    public final long peerUserId;
    public final String peerName;
    public final String peerAvatar;
    /**
     * Together with switchedToVoice, this decides isVideoActive; copy never changes it.
     */
    public final CallMediaType initialMediaType;
    public final boolean localVideoEnabled;
    public final boolean remoteVideoEnabled;
    public final boolean remoteVideoReady;
    /** 本地已切换到纯语音 */
    public final boolean switchedToVoice;
    /** 对方已切换到纯语音 */
    public final boolean peerSwitchedToVoice;
    public final boolean muted;
    public final boolean speakerOn;
    public final boolean outgoing;
    /**
     * Starts at 0 in the masked constructor and changes only through copy with bit 16384 clear.
     */
    public final long connectedAtMs;
    /**
     * copy never changes this value, so only the constructors set it.
     */
    public final String endReason;
    public final int msgScope;
    public final long outgoingSessionId;
    public final CallMediaState networkQuality;
    public final boolean peerNetworkPoor;
    public final int videoRecoverEpoch;
    public final boolean usingMobileDataAssist;
    public final boolean showOutgoingNoAnswerHint;

    /**
     * Only the seven reference parameters are null-checked; all the others are primitives or enums
     * checked here.
     */
    public ImCallUiState(CallPhase phase, String roomId, long peerUserId, String peerName, String peerAvatar, CallMediaType initialMediaType, boolean localVideoEnabled, boolean remoteVideoEnabled, boolean remoteVideoReady, boolean switchedToVoice, boolean peerSwitchedToVoice, boolean muted, boolean speakerOn, boolean outgoing, long connectedAtMs, String endReason, int msgScope, long outgoingSessionId, CallMediaState networkQuality, boolean peerNetworkPoor, int videoRecoverEpoch, boolean usingMobileDataAssist, boolean showOutgoingNoAnswerHint) {
        Intrinsics.checkNotNullParameter(phase, "phase");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(peerName, "peerName");
        Intrinsics.checkNotNullParameter(peerAvatar, "peerAvatar");
        Intrinsics.checkNotNullParameter(initialMediaType, "initialMediaType");
        Intrinsics.checkNotNullParameter(endReason, "endReason");
        Intrinsics.checkNotNullParameter(networkQuality, "networkQuality");
        this.phase = phase;
        this.roomId = roomId;
        this.peerUserId = peerUserId;
        this.peerName = peerName;
        this.peerAvatar = peerAvatar;
        this.initialMediaType = initialMediaType;
        this.localVideoEnabled = localVideoEnabled;
        this.remoteVideoEnabled = remoteVideoEnabled;
        this.remoteVideoReady = remoteVideoReady;
        this.switchedToVoice = switchedToVoice;
        this.peerSwitchedToVoice = peerSwitchedToVoice;
        this.muted = muted;
        this.speakerOn = speakerOn;
        this.outgoing = outgoing;
        this.connectedAtMs = connectedAtMs;
        this.endReason = endReason;
        this.msgScope = msgScope;
        this.outgoingSessionId = outgoingSessionId;
        this.networkQuality = networkQuality;
        this.peerNetworkPoor = peerNetworkPoor;
        this.videoRecoverEpoch = videoRecoverEpoch;
        this.usingMobileDataAssist = usingMobileDataAssist;
        this.showOutgoingNoAnswerHint = showOutgoingNoAnswerHint;
    }

    /** mask 中置位的参数改用默认值；未列出的字段始终取默认值 */
    public ImCallUiState(CallPhase phase, String roomId, long peerUserId, String peerName, String peerAvatar, CallMediaType initialMediaType, boolean localVideoEnabled, boolean speakerOn, boolean outgoing, String endReason, int msgScope, long outgoingSessionId, int mask) {
        // A set bit replaces the argument: 1 phase→IDLE, 2 roomId→"", 4 peerUserId→0, 8
        // peerName→"", 16 peerAvatar→"", 32 media→AUDIO, 64 localVideo→true, 4096 speaker→false,
        // 8192 outgoing→false, 32768 endReason→"", 65536 msgScope→0, 131072 sessionId→0. Remote
        // video always starts enabled but not ready, quality GOOD, and all other fields false or
        // 0. Example: mask 3 gives phase IDLE and roomId "" whatever was passed, and a null
        // argument is harmless only when its bit is set.
        this((mask & 1) != 0 ? CallPhase.IDLE : phase, (mask & 2) != 0 ? "" : roomId, (mask & 4) != 0 ? 0L : peerUserId, (mask & 8) != 0 ? "" : peerName, (mask & 16) != 0 ? "" : peerAvatar, (mask & 32) != 0 ? CallMediaType.AUDIO : initialMediaType, (mask & 64) != 0 ? true : localVideoEnabled, true, false, false, false, false, (mask & 4096) != 0 ? false : speakerOn, (mask & 8192) != 0 ? false : outgoing, 0L, (32768 & mask) != 0 ? "" : endReason, (65536 & mask) != 0 ? 0 : msgScope, (131072 & mask) != 0 ? 0L : outgoingSessionId, CallMediaState.GOOD, false, 0, false, false);
    }

    public final boolean isVideoActive() {
        // Only the local voice switch turns video off here; peerSwitchedToVoice does not affect
        // the result.
        return this.initialMediaType == CallMediaType.VIDEO && !this.switchedToVoice;
    }

    /**
     * mask 中置位的参数沿用 state 的原值；peerUserId、initialMediaType、endReason、msgScope、
     * outgoingSessionId 始终沿用原值，outgoing 未置位时为 false。
     */
    public static ImCallUiState copy(ImCallUiState state, CallPhase phase, String roomId, String peerName, String peerAvatar, boolean localVideoEnabled, boolean remoteVideoEnabled, boolean remoteVideoReady, boolean switchedToVoice, boolean peerSwitchedToVoice, boolean muted, boolean speakerOn, long connectedAtMs, CallMediaState networkQuality, boolean peerNetworkPoor, int videoRecoverEpoch, boolean usingMobileDataAssist, boolean showOutgoingNoAnswerHint, int mask) {
        // Bits here mean the opposite of the masked constructor: a set bit keeps the old value.
        // Example: every bit set except 1 changes only the phase. Bits 4, 32, 32768, 65536 and
        // 131072 have no effect, because those fields are always kept.
        CallPhase newPhase = (mask & 1) != 0 ? state.phase : phase;
        String newRoomId = (mask & 2) != 0 ? state.roomId : roomId;
        long newPeerUserId = state.peerUserId;
        String newPeerName = (mask & 8) != 0 ? state.peerName : peerName;
        String newPeerAvatar = (mask & 16) != 0 ? state.peerAvatar : peerAvatar;
        CallMediaType newInitialMediaType = state.initialMediaType;
        boolean newLocalVideoEnabled = (mask & 64) != 0 ? state.localVideoEnabled : localVideoEnabled;
        boolean newRemoteVideoEnabled = (mask & 128) != 0 ? state.remoteVideoEnabled : remoteVideoEnabled;
        boolean newRemoteVideoReady = (mask & 256) != 0 ? state.remoteVideoReady : remoteVideoReady;
        boolean newSwitchedToVoice = (mask & 512) != 0 ? state.switchedToVoice : switchedToVoice;
        boolean newPeerSwitchedToVoice = (mask & 1024) != 0 ? state.peerSwitchedToVoice : peerSwitchedToVoice;
        boolean newMuted = (mask & 2048) != 0 ? state.muted : muted;
        boolean newSpeakerOn = (mask & 4096) != 0 ? state.speakerOn : speakerOn;
        // There is no outgoing argument, so callers must set bit 8192 to keep the call direction;
        // otherwise it becomes false.
        boolean newOutgoing = (mask & 8192) != 0 ? state.outgoing : false;
        long newConnectedAtMs = (mask & 16384) != 0 ? state.connectedAtMs : connectedAtMs;
        String newEndReason = state.endReason;
        int newMsgScope = state.msgScope;
        long newOutgoingSessionId = state.outgoingSessionId;
        CallMediaState newNetworkQuality = (mask & 262144) != 0 ? state.networkQuality : networkQuality;
        boolean newPeerNetworkPoor = (mask & 524288) != 0 ? state.peerNetworkPoor : peerNetworkPoor;
        int newVideoRecoverEpoch = (mask & 1048576) != 0 ? state.videoRecoverEpoch : videoRecoverEpoch;
        boolean newUsingMobileDataAssist = (mask & 2097152) != 0 ? state.usingMobileDataAssist : usingMobileDataAssist;
        boolean newShowOutgoingNoAnswerHint = (mask & 4194304) != 0 ? state.showOutgoingNoAnswerHint : showOutgoingNoAnswerHint;
        // The checks run on the chosen values, so a null passed for a field whose bit is set does
        // not throw.
        Intrinsics.checkNotNullParameter(newPhase, "phase");
        Intrinsics.checkNotNullParameter(newRoomId, "roomId");
        Intrinsics.checkNotNullParameter(newPeerName, "peerName");
        Intrinsics.checkNotNullParameter(newPeerAvatar, "peerAvatar");
        Intrinsics.checkNotNullParameter(newInitialMediaType, "initialMediaType");
        Intrinsics.checkNotNullParameter(newEndReason, "endReason");
        Intrinsics.checkNotNullParameter(newNetworkQuality, "networkQuality");
        return new ImCallUiState(newPhase, newRoomId, newPeerUserId, newPeerName, newPeerAvatar, newInitialMediaType, newLocalVideoEnabled, newRemoteVideoEnabled, newRemoteVideoReady, newSwitchedToVoice, newPeerSwitchedToVoice, newMuted, newSpeakerOn, newOutgoing, newConnectedAtMs, newEndReason, newMsgScope, newOutgoingSessionId, newNetworkQuality, newPeerNetworkPoor, newVideoRecoverEpoch, newUsingMobileDataAssist, newShowOutgoingNoAnswerHint);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImCallUiState)) {
            return false;
        }
        ImCallUiState imCallUiState = (ImCallUiState) other;
        return this.phase == imCallUiState.phase && Intrinsics.areEqual(this.roomId, imCallUiState.roomId) && this.peerUserId == imCallUiState.peerUserId && Intrinsics.areEqual(this.peerName, imCallUiState.peerName) && Intrinsics.areEqual(this.peerAvatar, imCallUiState.peerAvatar) && this.initialMediaType == imCallUiState.initialMediaType && this.localVideoEnabled == imCallUiState.localVideoEnabled && this.remoteVideoEnabled == imCallUiState.remoteVideoEnabled && this.remoteVideoReady == imCallUiState.remoteVideoReady && this.switchedToVoice == imCallUiState.switchedToVoice && this.peerSwitchedToVoice == imCallUiState.peerSwitchedToVoice && this.muted == imCallUiState.muted && this.speakerOn == imCallUiState.speakerOn && this.outgoing == imCallUiState.outgoing && this.connectedAtMs == imCallUiState.connectedAtMs && Intrinsics.areEqual(this.endReason, imCallUiState.endReason) && this.msgScope == imCallUiState.msgScope && this.outgoingSessionId == imCallUiState.outgoingSessionId && this.networkQuality == imCallUiState.networkQuality && this.peerNetworkPoor == imCallUiState.peerNetworkPoor && this.videoRecoverEpoch == imCallUiState.videoRecoverEpoch && this.usingMobileDataAssist == imCallUiState.usingMobileDataAssist && this.showOutgoingNoAnswerHint == imCallUiState.showOutgoingNoAnswerHint;
    }

    @Override
    public int hashCode() {
        // Folds every field that equals compares into a running value with multiplier 31, in
        // declaration order, which keeps hashCode consistent with equals.
        int result = this.phase.hashCode() * 31;
        result = HashUtils.hashStringWithSeed(this.roomId, result, 31);
        result = CommonHelpers.combineHash(this.peerUserId, result, 31);
        result = HashUtils.hashStringWithSeed(this.peerName, result, 31);
        result = HashUtils.hashStringWithSeed(this.peerAvatar, result, 31);
        result = (this.initialMediaType.hashCode() + result) * 31;
        result = HashUtils.hashBooleanWithSeed(this.localVideoEnabled, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.remoteVideoEnabled, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.remoteVideoReady, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.switchedToVoice, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.peerSwitchedToVoice, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.muted, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.speakerOn, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.outgoing, result, 31);
        result = CommonHelpers.combineHash(this.connectedAtMs, result, 31);
        result = HashUtils.hashStringWithSeed(this.endReason, result, 31);
        result = hashing.HashUtils.hashIntWithSeed(this.msgScope, result, 31);
        result = CommonHelpers.combineHash(this.outgoingSessionId, result, 31);
        result = (this.networkQuality.hashCode() + result) * 31;
        result = HashUtils.hashBooleanWithSeed(this.peerNetworkPoor, result, 31);
        result = hashing.HashUtils.hashIntWithSeed(this.videoRecoverEpoch, result, 31);
        result = HashUtils.hashBooleanWithSeed(this.usingMobileDataAssist, result, 31);
        return Boolean.hashCode(this.showOutgoingNoAnswerHint) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImCallUiState(phase=");
        // The muted, speakerOn and outgoing fields are printed as isMuted, isSpeakerOn and
        // isOutgoing.
        sb.append(this.phase).append(", roomId=").append(this.roomId).append(", peerUserId=").append(this.peerUserId).append(", peerName=").append(this.peerName).append(", peerAvatar=").append(this.peerAvatar).append(", initialMediaType=").append(this.initialMediaType).append(", localVideoEnabled=").append(this.localVideoEnabled).append(", remoteVideoEnabled=").append(this.remoteVideoEnabled).append(", remoteVideoReady=").append(this.remoteVideoReady).append(", switchedToVoice=").append(this.switchedToVoice).append(", peerSwitchedToVoice=").append(this.peerSwitchedToVoice).append(", isMuted=").append(this.muted).append(", isSpeakerOn=").append(this.speakerOn).append(", isOutgoing=").append(this.outgoing).append(", connectedAtMs=").append(this.connectedAtMs).append(", endReason=").append(this.endReason).append(", msgScope=").append(this.msgScope).append(", outgoingSessionId=").append(this.outgoingSessionId).append(", networkQuality=").append(this.networkQuality).append(", peerNetworkPoor=").append(this.peerNetworkPoor).append(", videoRecoverEpoch=").append(this.videoRecoverEpoch).append(", usingMobileDataAssist=").append(this.usingMobileDataAssist).append(", showOutgoingNoAnswerHint=");
        sb.append(this.showOutgoingNoAnswerHint);
        sb.append(")");
        return sb.toString();
    }
}
