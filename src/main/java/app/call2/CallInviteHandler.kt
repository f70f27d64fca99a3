/*
 * Handles an incoming call invite. It first loads the caller's friend record for the signed-in
 * user and resolves an avatar, both on IO. It then reads the shared call state. Only if that state
 * is still ringing for the invite's room does it fill in the peer name and avatar, reset the
 * reporter, restart the ring timers and emit the incoming-call payload. In any other case it only
 * logs.
 */
package app.call2

import app.location2.Logger2
import app.util3.AuthSession
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import com.ixrivel.service.im.protocol.ImInboundEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallInviteHandler(
    private val service: CallController,
    private val invite: ImInboundEvent.CallInvite,
    private val listener: CallMediaType
) {
    /** 加载来电方资料；若仍在同一房间响铃，则更新状态并发出来电事件。 */
    suspend fun execute() {
        val currentUserId = AuthSession.getUserId()
        val localFriend = withContext(Dispatchers.IO) {
            // A user id of zero or below means no signed-in user, so the friend lookup is skipped
            // and the peer name falls back to an empty string.
            if (currentUserId <= 0L) null
            else service.friendDao.getByUserId(currentUserId, invite.fromUserId)
        }
        val peerName = localFriend?.displayName().orEmpty().trim()
        val peerAvatar: String = withContext(Dispatchers.IO) {
            service.avatarLookupJob(currentUserId, invite.fromUserId, localFriend?.avatar)
        }
        // The call state is read after both IO suspensions. If the call was hung up or another
        // room started ringing in the meantime, the check below fails and the invite is only
        // logged.
        val currentSnapshot = service.callStateFlow.value
        val currentPhase = currentSnapshot.phase
        val currentRoomId = currentSnapshot.roomId
        if (currentPhase == CallPhase.INCOMING_RINGING && currentRoomId == invite.roomId) {
            service.updateState(currentSnapshot.copy(peerName = peerName, peerAvatar = peerAvatar))
            val payload = ImIncomingCallPayload(
                invite.roomId, invite.fromUserId,
                peerName, peerAvatar,
                listener, invite.sdp, invite.sdpType
            )
            val tracker = service.callStateReporter
            // The sequence and start time are reset so the reporter counts this call from zero.
            tracker.sequence = 0
            tracker.callStartMs = System.currentTimeMillis()
            // Any ring timers already running are cancelled before the new timeout starts, so only
            // this ring's timeout stays active.
            service.cancelRingTimers()
            service.startRingTimeout()
            // tryEmit does not suspend. A false result is only logged, and the state update above
            // stays in place.
            val emitted: Boolean = service.incomingCallFlow.tryEmit(payload)
            ImCallTrafficLogger.logEmitIncomingCall(invite.roomId, invite.fromUserId)
            if (!emitted) Logger2.w("ImCallServiceImpl", "incomingCall tryEmit failed roomId=${invite.roomId}")
            return
        }
        Logger2.logQuietly("ImCallServiceImpl", "handleCallInvite peer profile skipped roomId=${invite.roomId} phase=${currentSnapshot.phase.name} currentRoom=$currentRoomId")
    }
}
