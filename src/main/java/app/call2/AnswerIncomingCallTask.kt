/*
 * Answers an incoming call in a fixed order: wait for the signaling socket and the remote offer,
 * finish media preparation, make sure local media exists, send the accept packet (cmd 14), then
 * create and send the answer SDP (cmd 17). Engine work runs on the controller's serial dispatcher
 * under the engine's release mutex, so it cannot interleave with other work that takes that mutex.
 * The room id and media type come from the incoming-call snapshot, not from live state. Only after
 * both sends succeed is the answer marked handled, the phase moved to CONNECTING and the audio
 * route applied.
 */
package app.call2

import app.location2.JsonHelper
import app.location2.Logger2
import app.util3.NetworkInfoCollector
import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import org.webrtc.SessionDescription
import signaling.addNetworkInfo
import signaling.buildPacket
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Sends call answer signaling and promotes the incoming call into connecting after local setup succeeds.
 *
 * @param service Call service that owns signaling, state, and media-route services.
 * @param initialState Incoming-call snapshot used for room and media-type continuity.
 */
internal class AnswerIncomingCallTask(
    private val service: CallController,
    private val initialState: ImCallUiState,
) {
    /**
     * Waits for signaling readiness, sends answer packets, and updates the connecting state.
     */
    suspend fun run() {
        // Every failure below other than cancellation, including the explicit throws, reaches the catch and hangs up with
        // "ice_failed".
        try {
            // Waits at most 3000 ms; a false result means the socket is not ready to carry call
            // signaling.
            val wsReady = service.wsSessionEnsuring.awaitReadyForCall(timeoutMs = 3000)
            if (!wsReady) {
                throw IllegalStateException("ws_not_ready")
            }
            // The offer must be present because setRemoteSdp below reads pendingRemoteSdp and
            // pendingRemoteSdpType.
            if (!service.awaitRemoteOffer(timeoutMs = 15000L)) {
                throw IllegalStateException("invite_sdp_missing")
            }
            // Waits for any running media-prepare job so the peer connection checked below has
            // been built; a null job skips the wait.
            service.mediaPrepareJob?.join()
            withContext(service.serialDispatcher) {
                service.webRtcEngine.releaseMutex.withLock {
                    val engine = service.webRtcEngine
                    if (engine.peerConnection == null) error("webrtc_not_ready")
                    // Audio is required, while the result of ensureLocalVideo is ignored, so a
                    // failed video setup does not stop the answer.
                    if (!engine.ensureLocalAudio()) error("audio_not_ready")
                    // 仅当来电类型为 VIDEO 时才尝试启用本地视频通道，audio-only 来电不额外 CPU
                    if (initialState.initialMediaType == CallMediaType.VIDEO) {
                        engine.ensureLocalVideo()
                    }
                }
            }

            val netInfo = NetworkInfoCollector.collectNetworkInfo(service.appContext)
            val roomIdSnapshot = initialState.roomId
            val answerPayload = JsonObject()
            answerPayload.addProperty("roomId", roomIdSnapshot)
            answerPayload.addNetworkInfo(
                netInfo.networkType,
                netInfo.deviceModel,
                netInfo.appVersion
            )
            // Cmd 14 carries only the room id and network info and goes out before any SDP is
            // created.
            val answerSent = service.socket.sendRaw(buildPacket(14, answerPayload))
            if (!answerSent) {
                ImCallTrafficLogger.logSendSignalFailed(
                    cmd = 14,
                    roomId = roomIdSnapshot,
                    reason = "sendRaw false"
                )
                throw IllegalStateException("answer_send_failed")
            }
            ImCallTrafficLogger.logSendSignal(
                cmd = 14,
                roomId = roomIdSnapshot
            )
            // Applying the remote offer and creating the answer happen under one lock hold so
            // nothing can swap the engine state between them; a non-SessionDescription result
            // fails the cast and reaches the catch.
            val answerDescription = withContext(service.serialDispatcher) {
                service.webRtcEngine.releaseMutex.withLock {
                    service.webRtcEngine.setRemoteSdp(
                        service.pendingRemoteSdp,
                        service.pendingRemoteSdpType,
                    )
                    service.webRtcEngine.createAnswer() as SessionDescription
                }
            }
            val answerSdp = answerDescription.description
            val answerType = answerDescription.type.canonicalForm()
            val answerData = JsonObject().apply {
                addProperty("roomId", roomIdSnapshot)
                addProperty("sdp", answerSdp)
                addProperty("type", answerType)
            }
            // Produces {"cmd":17,"data":{"roomId","sdp","type"}}, where type is the canonical
            // lowercase form, for example "answer".
            val answerSdpSent = service.socket.sendRaw(
                JsonHelper.toJson2(
                    JsonObject().apply {
                        addProperty("cmd", 17)
                        add("data", answerData)
                    },
                ),
            )
            if (!answerSdpSent) {
                ImCallTrafficLogger.logSendSignalFailed(
                    cmd = 17,
                    roomId = roomIdSnapshot,
                    reason = "sendRaw false"
                )
                throw IllegalStateException("sdp_send_failed")
            }
            ImCallTrafficLogger.logSendSignal(
                cmd = 17,
                roomId = roomIdSnapshot,
                extra = "sdpLen=${answerDescription.description.length}",
            )
            // Set only after both cmd 14 and cmd 17 were sent.
            service.answerHandled = true
            ImCallTrafficLogger.logAnswer(
                roomId = roomIdSnapshot,
                answerSent = answerSent,
                sdpSent = answerSdpSent,
            )
            // The new state copies the original snapshot with phase CONNECTING, so any fields
            // changed in the live state since the call began are replaced.
            val incomingState = initialState
            service.updateState(
                incomingState.copy(
                    phase = CallPhase.CONNECTING,
                ),
            )
            // The default incoming route is chosen first, then applied to the device.
            service.applyDefaultIncomingAudioRoute(incomingState)
            service.applyAudioRoute()
            Logger2.logQuietly(
                "ImCallServiceImpl",
                "answerIncomingCall completed >>> roomId=$roomIdSnapshot phase=${service.callStateFlow.value.phase.name} speaker=${service.speakerOn}"
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the answer does not trigger the hang-up below.
            throw e
        } catch (e: Throwable) {
            Logger2.logQuietly(
                "ImCallServiceImpl",
                "answerIncomingCall failed >>> roomId=${initialState.roomId} error=${e.javaClass.simpleName}: ${e.message}"
            )
            service.hangUp("ice_failed")
        }
    }
}
