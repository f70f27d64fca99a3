package app.call2

import app.location2.Logger2
import com.ixrivel.service.im.protocol.ImInboundEvent
import kotlinx.coroutines.sync.withLock

class SetRemoteAnswerJob(
    private val service: CallController,
    private val sdpAnswer: ImInboundEvent.CallAnswerSdp,
    private val iceRestart: Boolean,
) {
    /** 在互斥锁保护下设置远端 answer。 */
    suspend fun execute() {
        // Holding releaseMutex keeps applying the answer from interleaving with any other block
        // that takes this lock.
        service.releaseMutex.withLock {
            val rm = service.rtcEngine
            val signalingState = rm.signalingState
            Logger2.logQuietly(
                "ImCallServiceImpl",
                "setRemoteAnswer try roomId=${sdpAnswer.roomId} signalingState=$signalingState iceRestart=$iceRestart"
            )
            rm.applyRemoteSdp(sdpAnswer.sdp, sdpAnswer.sdpType)
        }
    }
}
