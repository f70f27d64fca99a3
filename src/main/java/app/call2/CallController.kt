/*
 * Runs one voice or video call at a time, turning inbound socket events and user actions into JSON
 * signaling messages, WebRTC engine calls and ImCallUiState updates held in callStateFlow. Phase
 * changes pass through updateState, which starts the ICE-connect watchdog on entering CONNECTING
 * and starts or stops the network monitor. An outgoing call learns its room id only after the
 * invite. Until assignRoomId or consumePendingCancel sees a room, local ICE candidates and early
 * cancels wait, and recently ended rooms and peers let late signals be dropped. finishCall is the
 * shared teardown, and media release is tied to mediaGeneration so a stale release cannot reach a
 * newer call.
 */
package app.call2

import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.ixrivel.core.network.AppLifecycleBridge
import com.ixrivel.core.network.ImWebSocketClient
import com.ixrivel.core.network.SocketState
import com.ixrivel.service.im.api.IImCallService
import com.ixrivel.service.im.call.ImCallTextureViewRenderer
import com.ixrivel.service.im.data.dao.ConversationDao
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.social.data.dao.FriendDao
import app.location2.Logger2
import app.location2.AppHelper
import core.JsonUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.webrtc.Camera2Enumerator
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.VideoSink
import im.content.ImWsSessionEnsurer
import im.content.ImWsSessionGate
import signaling.CallInviteMessages
import app.util3.CurrentUserHolder
import app.util3.NetworkInfoCollector
import app.user.editprofile.ViewStateObserver
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements the call service and the session handle; every collaborator is injected, and this
 * instance registers itself as webRtcEngine.observer in init.
 */
class CallController(
    val appContext: Context,
    val socket: ImWebSocketClient,
    lifecycle: AppLifecycleBridge,
    val webRtcEngine: WebRtcEngine,
    val ringtoneHelper: RingtonePlayer,
    val friendDao: FriendDao,
    val conversationDao: ConversationDao,
    val wsSessionGate: ImWsSessionGate,
    val wsSessionEnsuring: ImWsSessionEnsurer,
    val callStateReporter: CallStateReporter,
    val iceServerProvider: IceServerProvider
) : IImCallService, CallSessionHandle {

    /**
     * Main.immediate means a launch made from the main thread starts running at once instead of
     * being posted; SupervisorJob keeps one failed child, such as a timer, from cancelling the
     * others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * At most one task at a time on IO: engine work sent here (offer creation, remote SDP, local
     * media, release2) runs one task after another, so a release never overlaps a createOffer.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val serialDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Held by applyAudioRouteLocked so two route changes never run webRtcEngine.applyAudioRoute at
     * the same time.
     */
    val audioMutex = Mutex()
    val signalMutex = Mutex()

    /**
     * The single call state; writes go through updateState, except in assignRoomId, which sets the
     * room id with compareAndSet.
     */
    val callStateFlow = MutableStateFlow(ImCallUiState())
    override val callState: StateFlow<ImCallUiState> = callStateFlow.asStateFlow()
    val incomingCallFlow = MutableSharedFlow<ImIncomingCallPayload>(extraBufferCapacity = 8)
    override val incomingCall: SharedFlow<ImIncomingCallPayload> = incomingCallFlow.asSharedFlow()
    /**
     * The extra buffer lets finishCall's tryEmit return without suspending while collectors catch
     * up; with no collector the event is not kept, since there is no replay.
     */
    val callEndedFlow = MutableSharedFlow<CallEndEvent>(extraBufferCapacity = 8)
    override val callEndedEvents: SharedFlow<CallEndEvent> = callEndedFlow.asSharedFlow()
    /**
     * Gets one Unit after each release2 that passes its generation check.
     */
    val mediaReleasedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
    override val callMediaReleasedEvents: SharedFlow<Unit> = mediaReleasedFlow.asSharedFlow()

    /**
     * Cap for scheduleIceRestart; with 3, a fourth request in the same call is ignored until
     * finishCall or abortStaleRinging zeroes iceRestartAttempts.
     */
    val maxIceRestartAttempts = 3

    /**
     * JSON of the last invite sent successfully; retryBusyCall resends it unchanged, and
     * finishCall and clearPendingInvite blank it.
     */
    @Volatile
    var pendingInvitePayload = ""

    @Volatile
    var inviteAcknowledged = false

    // Set once the answer was sent or applied; renegotiation and ICE restarts wait for it.
    @Volatile
    var answerHandled = false

    /**
     * Built on first use, which is the first start or stop of the monitor through updateState;
     * CellularAssistLogger receives this controller.
     */
    val networkMonitor: Lazy<NetworkMonitor> = lazy { NetworkMonitor(appContext, CellularAssistLogger(this)) }

    // Remote offer kept until the callee answers.
    var pendingRemoteSdp = ""
    /**
     * storePendingOffer falls back to "offer" when the incoming type is blank, matching this
     * default.
     */
    var pendingRemoteSdpType = "offer"

    // Local candidates gathered before the room id is known.
    val pendingLocalIceCandidates = CopyOnWriteArrayList<IceCandidate>()
    /**
     * Room ids paired with System.currentTimeMillis() at end; entries older than 120 s are pruned
     * on each add and ignored by isRecentlyEnded, and a new incoming call clears the list.
     */
    val recentlyEndedRooms = CopyOnWriteArrayList<Pair<String, Long>>()
    /**
     * Peer user ids of ended outgoing calls with their end time, kept for 3 s so shouldRetryBusy
     * can spot a busy reply that arrives right after a call with the same peer.
     */
    val recentlyEndedPeers = CopyOnWriteArrayList<Pair<Long, Long>>()
    /**
     * Cancels for outgoing sessions hung up before any room id arrived; consumePendingCancel sends
     * the oldest against the next room id seen and drops entries older than 60 s.
     */
    val pendingCancels = CopyOnWriteArrayList<PendingCancelEntry>()

    var prewarmJob: Job? = null
    var ringTimeoutJob: Job? = null
    var outgoingWatchJob: Job? = null
    var connectingTimeoutJob: Job? = null
    var pendingAnswerJob: Job? = null
    var iceRestartJob: Job? = null
    var renegotiationJob: Job? = null
    var mediaWatchJob: Job? = null
    // Grace timer started when ICE disconnects; hangs up if ICE has not reconnected when it ends.
    @JvmField var stateWatchJob: Job? = null
    var signalingGraceJob: Job? = null
    var offerRecoverJob: Job? = null
    var offerRecoverStartedAt = 0L
    var deferredReleaseJob: Job? = null
    var iceRestartAttempts = 0
    var mediaRecoveryAttempts = 0
    var iceReconnectAttempts = 0
    var offerRecoverAttempts = 0
    var lastMediaRecoveryAt = 0L

    /**
     * elapsedRealtime deadline set 5 s ahead by markMediaLinkRecovered and cleared to 0 on
     * teardown.
     */
    @Volatile
    var mediaRecoveryCooldownUntil = 0L

    @Volatile
    var cellularAssistRequested = false

    @Volatile
    var mediaReleasePending = false

    /**
     * Bumped only by releaseMediaNow. Each queued release captures it and skips when it changed:
     * finishCall queues with generation 4, a new call's releaseMediaNow makes it 5, so the old
     * release cannot free the new call's media.
     */
    @Volatile
    var mediaGeneration = 0L
    var mediaPrepareJob: Job? = null
    /**
     * Local copy of the speaker choice; routeAudio applies it and state updates copy it into
     * ImCallUiState.speakerOn.
     */
    var speakerOn = false
    var audioRouteJob: Job? = null
    var audioFocusJob: Job? = null
    var remoteVideoRecoverJob: Job? = null
    var qualityMonitorJob: Job? = null
    // Consecutive poor, good and high-loss stats samples of the quality report.
    var poorSampleStreak = 0
    var goodSampleStreak = 0
    var lossSampleStreak = 0
    // When the quality report last saw the link connecting; 0 until then.
    var connectStartedAt = 0L
    /**
     * Incremented before each outgoing call's ringing state is set, so session ids start at 1 and
     * 0 means none, which the <= 0 checks rely on.
     */
    var sessionCounter = 0L
    /**
     * Session already retried after a busy reply, so each outgoing session is retried at most
     * once.
     */
    var lastBusyRetrySession = 0L

    /**
     * Any socket state other than Connected starts the signaling-loss handling for an active call; Connected goes to
     * ViewStateObserver kind 11, which drops the grace timer and moves RECONNECTING_SIGNAL back to GOOD or
     * RECONNECTING_MEDIA.
     */
    init {
        // Registers this controller as the engine's observer; the media-update handler later reads
        // it back from there.
        webRtcEngine.observer = this
        scope.launch {
            val reconnected = ViewStateObserver(11, this@CallController)
            socket.connectionState.collect { state ->
                if (state !is SocketState.Connected) onSignalingDisconnected() else reconnected.emit(state)
            }
        }
    }

    /**
     * Sends one already-built JSON message and returns the socket's result without retrying. cmd
     * 18, the candidate message, is logged with its sdpMid and the send result; every other cmd
     * logs the detail text on success or a failure line.
     */
    fun sendSignal(cmd: Int, roomId: String, payload: String, detail: String = "", sdpMid: String = ""): Boolean {
        val sent = socket.sendRaw(payload)
        if (cmd == 18) {
            ImCallTrafficLogger.logSendIceCandidate(roomId, sent, sdpMid)
        } else {
            if (sent) {
                ImCallTrafficLogger.logSendSignal(cmd, roomId, detail)
            } else {
                ImCallTrafficLogger.logSendSignalFailed(cmd, roomId, "sendRaw false")
            }
        }
        return sent
    }

    /**
     * Stamps the wall-clock connect time once, on the first state in IN_CALL; hangUp and
     * finishCall compute the call duration from it, so later copies keep the original value.
     */
    fun withConnectedAt(state: ImCallUiState): ImCallUiState {
        if (state.connectedAtMs > 0L) return state
        if (state.phase != CallPhase.IN_CALL) return state
        return state.copy(connectedAtMs = System.currentTimeMillis())
    }

    /**
     * Applies the current speakerOn under audioMutex, then, when verify is set, asks the engine on
     * IO to check the route; speakerOn is read when this runs, so a toggle made before the job
     * starts wins.
     */
    suspend fun routeAudio(force: Boolean, verify: Boolean) {
        applyAudioRouteLocked(speakerOn, force)
        if (verify) {
            withContext(ioDispatcher) {
                webRtcEngine.verifyAudioRoute(speakerOn)
            }
        }
    }

    /**
     * Incoming calls default to speaker for video and earpiece for audio; outgoing calls, and a
     * speakerOn that already matches, leave the state untouched so no update is emitted.
     */
    fun applyDefaultIncomingAudioRoute(state: ImCallUiState) {
        if (!state.outgoing) {
            val media = state.initialMediaType
            val video = media == CallMediaType.VIDEO
            if (speakerOn != video) {
                speakerOn = video
                updateState(callStateFlow.value.copy(speakerOn = video))
                Logger2.d(
                    "ImCallServiceImpl",
                    "applyDefaultIncomingAudioRoute >>> media=" + media.name + " speaker=" + speakerOn + " roomId=" + state.roomId
                )
            }
        }
    }

    /**
     * Brings signaling back after a network switch in up to three steps: nothing when socket and
     * WS session are both connected; when only the socket is up, re-establish the session and wait
     * up to 2.5 s; otherwise, or if that wait fails, force a socket reconnect and wait another 2.5
     * s, ignoring the outcome.
     */
    suspend fun ensureSignalingAfterTransportChange() {
        val connected = socket.connectionState.value is SocketState.Connected
        if (connected && wsSessionEnsuring.isConnected()) {
            Logger2.d("ImCallServiceImpl", "transport change >>> WS already ready, skip force reconnect")
            return
        }
        if (socket.connectionState.value is SocketState.Connected) {
            wsSessionEnsuring.ensureConnected()
            if (wsSessionEnsuring.awaitReadyForCall(2500L)) return
        }
        socket.reconnectNow(true)
        wsSessionEnsuring.ensureConnected()
        wsSessionEnsuring.awaitReadyForCall(2500L)
    }

    /**
     * True for the two ringing phases, CONNECTING and IN_CALL.
     */
    fun isActivePhase(phase: CallPhase): Boolean {
        return phase == CallPhase.CONNECTING || phase == CallPhase.IN_CALL ||
            phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.INCOMING_RINGING
    }

    /**
     * Called once media flows again: clears the recovery counters, starts a 5 s cooldown and, when
     * anything in the state is stale, writes one update with quality GOOD. Example: a video call
     * in CONNECTING with ICE connected and remote camera on, where resumeRemoteVideo returns true,
     * becomes IN_CALL with connectedAtMs stamped, remoteVideoReady true and videoRecoverEpoch plus
     * one.
     */
    fun markMediaLinkRecovered(reason: String) {
        val value = callStateFlow.value
        val phase = value.phase
        if (phase == CallPhase.IN_CALL || phase == CallPhase.CONNECTING) {
            mediaRecoveryAttempts = 0
            offerRecoverAttempts = 0
            iceReconnectAttempts = 0
            mediaRecoveryCooldownUntil = SystemClock.elapsedRealtime() + 5000L
            val wasReconnectingMedia = value.networkQuality == CallMediaState.RECONNECTING_MEDIA
            // A CONNECTING call is promoted when ICE is up, or when it was already marked
            // RECONNECTING_MEDIA.
            val promoteToInCall = value.phase == CallPhase.CONNECTING && (webRtcEngine.iceConnected || wasReconnectingMedia)
            val expectRemoteVideo = value.isVideoActive && value.remoteVideoEnabled && !value.peerSwitchedToVoice
            // Remote video is only rebound for video calls; when it was expected but could not be
            // rebound, a refresh job is started.
            val remoteRebound = if (value.isVideoActive) webRtcEngine.resumeRemoteVideo(expectRemoteVideo) else false
            if (expectRemoteVideo && !remoteRebound) {
                recoverRemoteVideo(reason)
            }
            // Counts as recovered when video is expected and either the rebind worked or the
            // remote view was not ready yet; a changed videoRecoverEpoch is what marks a video
            // recovery in the state.
            val remoteVideoRecovered = expectRemoteVideo && (remoteRebound || !value.remoteVideoReady)
            val bumpEpoch = value.isVideoActive && (wasReconnectingMedia || remoteVideoRecovered || promoteToInCall)
            // Skips the write when nothing would change, so a call already GOOD with video in
            // place emits no redundant state.
            if (value.networkQuality != CallMediaState.GOOD || value.peerNetworkPoor || promoteToInCall || remoteVideoRecovered || bumpEpoch) {
                // Remote readiness keeps its old value when no remote video is expected; otherwise
                // it follows the rebind result.
                val ready = if (!expectRemoteVideo) value.remoteVideoReady else remoteRebound
                updateState(
                    withConnectedAt(
                        value.copy(
                            phase = if (!promoteToInCall) value.phase else CallPhase.IN_CALL,
                            remoteVideoReady = ready,
                            networkQuality = CallMediaState.GOOD,
                            peerNetworkPoor = false,
                            videoRecoverEpoch = if (bumpEpoch) value.videoRecoverEpoch + 1 else value.videoRecoverEpoch
                        )
                    )
                )
            }
        }
    }

    /**
     * Cancels any pending routing job first so only the latest request runs; forceSpeaker is
     * passed as force and reapply as verify to routeAudio.
     */
    fun applyAudioRoute(forceSpeaker: Boolean = false, reapply: Boolean = false) {
        audioRouteJob?.cancel()
        audioRouteJob = scope.launch {
            routeAudio(forceSpeaker, reapply)
        }
    }

    fun isInCallOrConnecting(phase: CallPhase): Boolean {
        return phase == CallPhase.IN_CALL || phase == CallPhase.CONNECTING
    }

    /**
     * Starts fetching ICE servers in the background (the result is not used here) and builds the
     * engine factory ahead of time.
     */
    fun prewarmMedia() {
        prewarmJob?.cancel()
        prewarmJob = scope.launch {
            iceServerProvider.getIceServers()
        }
        // The factory is built only when nothing of a previous call remains and no release is
        // pending, so it is not built on top of media that is about to be freed.
        if (!mediaReleasePending) {
            val engine = webRtcEngine
            if (engine.peerConnection == null && engine.videoCapturer == null && engine.peerConnectionFactory == null) {
                scope.launch(serialDispatcher) {
                    engine.initFactory()
                }
            }
        }
    }

    /**
     * Releases media synchronously: the deferred release is cancelled and unflagged, and the
     * generation bump turns any release already queued on serialDispatcher into a no-op before
     * release2 runs there; the caller suspends until it is done.
     */
    suspend fun releaseMediaNow(reason: String) {
        deferredReleaseJob?.cancel()
        deferredReleaseJob = null
        mediaReleasePending = false
        mediaGeneration += 1L
        withContext(serialDispatcher) {
            webRtcEngine.release2()
        }
    }

    /**
     * Blank ids are ignored; each add prunes entries older than 120 s, and the same room may be
     * added more than once.
     */
    fun rememberRecentlyEnded(roomId: String) {
        if (roomId.isBlank()) return
        val now = System.currentTimeMillis()
        recentlyEndedRooms.add(Pair(roomId, now))
        recentlyEndedRooms.removeAll { now - it.second > 120000L }
    }

    /**
     * Cancels routing and focus jobs, returns speakerOn to earpiece and restores the audio mode on
     * IO without waiting for it.
     */
    fun resetAudioRoute() {
        audioRouteJob?.cancel()
        audioRouteJob = null
        audioFocusJob?.cancel()
        audioFocusJob = null
        speakerOn = false
        scope.launch(ioDispatcher) {
            webRtcEngine.restoreAudioMode()
        }
    }

    /**
     * Only one restart runs at a time: a request while a restart job is active is dropped. The
     * attempt is counted inside the job, so with the cap of 3 the fourth job returns without
     * restarting.
     */
    fun scheduleIceRestart(force: Boolean) {
        val job = iceRestartJob
        if (job != null && job.isActive) return
        iceRestartJob = scope.launch {
            if (iceRestartAttempts >= maxIceRestartAttempts) return@launch
            iceRestartAttempts++
            withContext(serialDispatcher) {
                webRtcEngine.restartIce(force)
            }
        }
    }

    /**
     * Coalesces requests: while a refresh job is active, later reasons are dropped.
     */
    fun recoverRemoteVideo(reason: String) {
        val job = remoteVideoRecoverJob
        if (job != null && job.isActive) return
        remoteVideoRecoverJob = scope.launch {
            withContext(serialDispatcher) {
                webRtcEngine.refreshRemoteVideo(reason)
            }
        }
    }

    /**
     * Handles socket loss during a call; idle and ended calls are ignored. With ICE still
     * connected the media path is alive, so the call only shows RECONNECTING_SIGNAL. Otherwise a
     * 60 s grace timer starts once and hangs up with network_disconnect if the socket is still
     * down when it ends.
     */
    fun onSignalingDisconnected() {
        val phase = callStateFlow.value.phase
        if (phase == CallPhase.IDLE || phase == CallPhase.ENDED) return
        if (webRtcEngine.iceConnected && (phase == CallPhase.IN_CALL || phase == CallPhase.CONNECTING)) {
            updateLinkQuality(CallMediaState.RECONNECTING_SIGNAL)
            return
        }
        val job = signalingGraceJob
        if (job != null && job.isActive) return
        // Ringing phases keep their current quality; CONNECTING and IN_CALL show
        // RECONNECTING_SIGNAL.
        updateLinkQuality(
            if (phase != CallPhase.IN_CALL && phase != CallPhase.CONNECTING) callStateFlow.value.networkQuality
            else CallMediaState.RECONNECTING_SIGNAL
        )
        // The socket is checked again at expiry, so one that came back in the meantime leaves the
        // call running.
        signalingGraceJob = scope.launch {
            delay(60_000L)
            if (socket.connectionState.value !is SocketState.Connected) {
                hangUp("network_disconnect")
            }
        }
    }

    // Sends the invite up to three times, waiting for the WS session between attempts.
    suspend fun sendInvite(peerUserId: Long, payload: String, sdpLength: Int, mediaType: String): Boolean {
        // Waits follow the first two failures only: ensure the session, wait up to 2.5 s for it,
        // then sleep 450 ms after the first failure and 900 ms after the second; the third failure
        // returns false at once.
        val maxAttempts = 3
        var attempt = 0
        while (attempt < maxAttempts) {
            val sent = socket.sendRaw(payload)
            ImCallTrafficLogger.logInviteOut(peerUserId, mediaType, sdpLength, sent)
            if (sent) return true
            if (attempt < 2) {
                wsSessionEnsuring.ensureConnected()
                wsSessionEnsuring.awaitReadyForCall(2500L)
                delay((attempt + 1) * 450L)
            }
            attempt++
        }
        return false
    }

    /**
     * Builds the cmd 18 message from the candidate. A blank room id drops the candidate, so
     * candidates gathered before the room exists must stay in pendingLocalIceCandidates, which
     * assignRoomId flushes through this method.
     */
    fun sendIceCandidate(roomId: String, candidate: IceCandidate) {
        if (roomId.isBlank()) return
        val sdp = candidate.sdp
        val sdpMid = candidate.sdpMid ?: ""
        val data = JsonObject()
        data.addProperty("roomId", roomId)
        data.addProperty("candidate", sdp)
        data.addProperty("sdpMid", sdpMid)
        data.addProperty("sdpMLineIndex", candidate.sdpMLineIndex)
        val message = JsonObject()
        message.addProperty("cmd", 18)
        message.add("data", data)
        sendSignal(18, roomId, JsonUtils.toJson(message), sdpMid = candidate.sdpMid ?: "")
    }

    /**
     * Tells the peer through the socket (cmd 29) about a media change in the current room; a null
     * cameraEnabled is sent as JSON null, and without a room nothing is sent.
     */
    fun sendMediaUpdate(action: String, cameraEnabled: Boolean?) {
        val roomId = callStateFlow.value.roomId
        if (roomId.isBlank()) return
        val data = JsonObject()
        data.addProperty("roomId", roomId)
        data.addProperty("action", action)
        data.addProperty("cameraEnabled", cameraEnabled)
        val message = JsonObject()
        message.addProperty("cmd", 29)
        message.add("data", data)
        sendSignal(29, roomId, JsonUtils.toJson(message), "action=$action camera=$cameraEnabled")
    }

    /**
     * Decides whether a reject, end, timeout or busy signal for roomId belongs to the current
     * call, adopting roomId as a side effect when the call has none yet. Example: an outgoing call
     * ringing without a room receives an end for R; R is assigned and true is returned, unless
     * assignment was refused because R ended recently or matches a queued cancel.
     */
    fun shouldHandleTermination(roomId: String): Boolean {
        val value = callStateFlow.value
        val phase = value.phase
        if (phase == CallPhase.IDLE || phase == CallPhase.ENDED) return false
        // Signals for a room ended in the last 120 s are late echoes of that call.
        if (roomId.isNotBlank() && isRecentlyEnded(roomId)) {
            Logger2.d("ImCallServiceImpl", "ignore stale termination roomId=$roomId")
            return false
        }
        // A room claimed by a queued cancel gets that cancel sent instead, and the signal is
        // ignored for this call.
        if (roomId.isNotBlank() && consumePendingCancel(roomId)) return false
        val current = value.roomId
        // Once in a call, only a signal for the same room, a blank room, or any room while none is
        // known ends it.
        if (phase == CallPhase.IN_CALL) {
            if (roomId.isNotBlank() && current.isNotBlank() && current != roomId) {
                ImCallTrafficLogger.logSignalDropped("termination", roomId, "in_call_room_mismatch current=$current")
                return false
            }
            if (roomId.isNotBlank() && current.isBlank()) {
                assignRoomId(roomId)
            }
            return true
        }
        val ringing = phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.INCOMING_RINGING
        val outgoing = value.outgoing
        // Current room known: an exact match or a blank room id is accepted; another id goes
        // through assignRoomId for an outgoing ringing call and is otherwise dropped as a
        // mismatch.
        if (current.isNotBlank()) {
            if (current == roomId) return true
            if (roomId.isBlank() && phase != CallPhase.IDLE && phase != CallPhase.ENDED) {
                Logger2.d("ImCallServiceImpl", "handle termination with blank roomId >>> phase=" + phase.name + " current=" + current)
                return true
            }
            if (ringing && outgoing && roomId.isNotBlank()) {
                assignRoomId(roomId)
                if (callStateFlow.value.roomId == roomId) return true
            }
            ImCallTrafficLogger.logSignalDropped("termination", roomId, "room_mismatch current=$current")
            return false
        }
        // Incoming ringing with no room: a blank id cannot be matched and is ignored, any other is
        // adopted.
        if (phase == CallPhase.INCOMING_RINGING) {
            if (roomId.isBlank()) return false
            assignRoomId(roomId)
            return true
        }
        // Outgoing call with no room: a blank id is accepted; otherwise the result depends on
        // whether assignRoomId actually took the id.
        if (outgoing && (phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.CONNECTING)) {
            if (roomId.isBlank()) return true
            if (current.isBlank()) {
                assignRoomId(roomId)
            }
            return callStateFlow.value.roomId == roomId
        }
        // Incoming call past ringing but without a room: the signal's room is adopted.
        if (!outgoing && (phase == CallPhase.CONNECTING || phase == CallPhase.IN_CALL)) {
            if (roomId.isBlank()) return current.isBlank()
            if (current.isBlank() || current == roomId) {
                if (current.isBlank()) {
                    assignRoomId(roomId)
                }
                return true
            }
        }
        return false
    }

    // A busy reply right after the same peer ended a call is retried once.
    fun shouldRetryBusy(state: ImCallUiState, reason: String): Boolean {
        // Only an outgoing ringing call with a real session not yet retried qualifies, and the
        // reason must be empty, contain busy or in call in any case, or contain one of two other
        // fixed markers.
        if (state.phase != CallPhase.OUTGOING_RINGING) return false
        val sessionId = state.outgoingSessionId
        if (sessionId <= 0L) return false
        if (lastBusyRetrySession == sessionId) return false
        val text = reason.trim()
        if (text.isEmpty() || text.contains("\u5fd9") || text.contains("busy", true) ||
            text.contains("\u901a\u8bdd\u4e2d") || text.contains("in call", true)
        ) {
            // With a cancel still queued the call is retried at once; otherwise only when the same
            // peer ended a call within 3 s. Example: peer 42 ended at t and busy arrives at t+1.2
            // s, so retry; at t+3.5 s the entry is pruned and false is returned.
            if (pendingCancels.isEmpty()) {
                val peerUserId = state.peerUserId
                if (peerUserId <= 0L) return false
                val now = System.currentTimeMillis()
                recentlyEndedPeers.removeAll { now - it.second > 3000L }
                if (recentlyEndedPeers.isEmpty()) return false
                return recentlyEndedPeers.any { it.first == peerUserId && now - it.second < 3000L }
            }
            return true
        }
        return false
    }

    /**
     * Replaces any earlier prepare job and runs the engine's local media setup on
     * serialDispatcher, after engine work queued before it.
     */
    fun prepareLocalMedia(mediaType: CallMediaType) {
        mediaPrepareJob?.cancel()
        mediaPrepareJob = scope.launch(serialDispatcher) {
            webRtcEngine.prepareLocalMedia(mediaType)
        }
    }

    /**
     * Reads msgScope as seconds when the job starts; 0 or less means no timeout. With 30 it waits
     * 30 000 ms and hangs up with timeout only if the call is still ringing. Ring timers are
     * cancelled first, which also cancels outgoingWatchJob.
     */
    fun startRingTimeout() {
        cancelRingTimers()
        ringTimeoutJob = scope.launch {
            val timeoutSec = callStateFlow.value.msgScope
            if (timeoutSec <= 0) return@launch
            delay(timeoutSec * 1000L)
            val phase = callStateFlow.value.phase
            if (phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.INCOMING_RINGING) {
                hangUp("timeout")
            }
        }
    }

    /**
     * Starts at most once until stopped: records the current default network and its transport,
     * then registers a default-network callback; if registration throws, started and the callback
     * are reset so a later call can try again.
     */
    fun startNetworkMonitor() {
        val monitor = networkMonitor.value
        if (!monitor.started) {
            monitor.started = true
            monitor.activeNetwork = monitor.connectivityManager.activeNetwork
            monitor.transport = monitor.transportOf(monitor.activeNetwork)
            val callback = CellularNetworkCallback(monitor, 1)
            monitor.defaultCallback = callback
            val result = runCatching {
                monitor.connectivityManager.registerDefaultNetworkCallback(callback)
            }
            if (result.exceptionOrNull() != null) {
                monitor.started = false
                monitor.defaultCallback = null
            }
        }
    }

    /**
     * Undoes startNetworkMonitor and any cellular assist: drops a queued transport-change
     * runnable, unregisters the callback ignoring errors, and returns every field to its idle
     * value; the steps that need the callback check for null first.
     */
    fun stopNetworkMonitor() {
        val monitor = networkMonitor.value
        val pending = monitor.pendingTransportChange
        if (pending != null) {
            monitor.handler.removeCallbacks(pending)
        }
        monitor.pendingTransportChange = null
        monitor.releaseCellularAssist()
        val callback = monitor.defaultCallback
        if (callback != null) {
            runCatching { monitor.connectivityManager.unregisterNetworkCallback(callback) }
        }
        monitor.defaultCallback = null
        monitor.started = false
        monitor.activeNetwork = null
        monitor.transport = "none"
        monitor.changePending = false
        cellularAssistRequested = false
    }

    fun stopRinging() {
        ringtoneHelper.stop()
    }

    /**
     * No-op when the quality is unchanged or the call is idle or ended, so repeated reports emit
     * nothing.
     */
    fun updateLinkQuality(quality: CallMediaState) {
        val value = callStateFlow.value
        if (value.networkQuality == quality) return
        val phase = value.phase
        if (phase != CallPhase.IDLE && phase != CallPhase.ENDED) {
            updateState(value.copy(networkQuality = quality))
        }
    }

    /**
     * Publishes a new state and keeps the timers in step with the phase. Entering CONNECTING
     * starts an ICE watchdog and the network monitor; IN_CALL cancels the watchdog and starts or
     * keeps the monitor; IDLE or ENDED cancel the watchdog and stop the monitor; any other target,
     * including CONNECTING again, changes no timer.
     */
    fun updateState(state: ImCallUiState) {
        val stateFlow = callStateFlow
        val previous = stateFlow.value
        val previousPhase = previous.phase
        val nextPhase = state.phase
        val nextRoomId = state.roomId
        // Logs only phase or room changes, so copies that change other fields stay silent.
        if (previousPhase != nextPhase || previous.roomId != nextRoomId) {
            ImCallTrafficLogger.logPhaseChange(previousPhase.name, nextPhase.name, nextRoomId, state.outgoing)
        }
        stateFlow.value = state
        if (nextPhase == CallPhase.CONNECTING && previousPhase != CallPhase.CONNECTING) {
            cancelConnectingTimeout()
            connectingTimeoutJob = scope.launch {
                // awaitIceConnected returning false hangs up with ice_failed, but only if the call
                // is still CONNECTING; a call that moved on is left alone.
                if (!webRtcEngine.awaitIceConnected() && callStateFlow.value.phase == CallPhase.CONNECTING) {
                    hangUp("ice_failed")
                }
            }
        } else {
            if (nextPhase != CallPhase.IN_CALL) {
                if (nextPhase != CallPhase.IDLE && nextPhase != CallPhase.ENDED) return
                cancelConnectingTimeout()
                stopNetworkMonitor()
                return
            }
            cancelConnectingTimeout()
        }
        startNetworkMonitor()
    }

    /**
     * Called from startOutgoingCall when the invite fails or the start throws: forgets the invite,
     * queues a generation-checked release of whatever media was created, and clears the state only
     * if it already reached OUTGOING_RINGING.
     */
    fun clearPendingInvite() {
        pendingInvitePayload = ""
        inviteAcknowledged = false
        val generation = mediaGeneration
        scope.launch(serialDispatcher) {
            if (mediaGeneration == generation) {
                webRtcEngine.release2()
                mediaReleasedFlow.emit(Unit)
            }
        }
        if (callStateFlow.value.phase == CallPhase.OUTGOING_RINGING) {
            updateState(ImCallUiState())
        }
    }

    override fun activateExclusiveLocalRenderer(renderer: VideoSink) {
        webRtcEngine.selectActiveSink(renderer)
    }

    /**
     * Answers only an INCOMING_RINGING call that has a room. Ringing stops first; then, in one
     * coroutine, the state moves to CONNECTING (starting the ICE watchdog), the setup task runs,
     * and the answer task runs with the state as it was before answering.
     */
    override fun answerIncomingCall() {
        val value = callStateFlow.value
        if (value.phase != CallPhase.INCOMING_RINGING) return
        val roomId = value.roomId
        if (roomId.isBlank()) return
        Logger2.d(
            "ImCallServiceImpl",
            "answerIncomingCall >>> roomId=" + roomId + " phase=" + value.phase.name + " isOutgoing=" + value.outgoing +
                " speaker=" + speakerOn
        )
        stopRinging()
        cancelRingTimers()
        scope.launch {
            updateState(value.copy(phase = CallPhase.CONNECTING))
            IncomingCallSetupTask(this@CallController, value.initialMediaType).run()
            AnswerIncomingCallTask(this@CallController, value).run()
        }
    }

    /**
     * A renderer already in engine.sinks is only re-added; a new one is set up with the given
     * mirroring, recorded in sinks and attached.
     */
    override fun attachLocalRenderer(renderer: VideoSink, mirror: Boolean) {
        val engine = webRtcEngine
        val renderers = engine.sinks
        if (renderers.any { it === renderer }) {
            engine.addSink(renderer)
            return
        }
        engine.setupRenderer(renderer, mirror, true)
        renderers.add(renderer)
        engine.attachSink(renderer)
    }

    /**
     * Remembers the remote renderer and attaches it now if the remote track exists; otherwise it
     * is only stored on the engine.
     */
    override fun attachRemoteRenderer(renderer: VideoSink) {
        val engine = webRtcEngine
        engine.remoteRenderer = renderer
        engine.setupRenderer(renderer, false, false)
        val track = engine.remoteVideoTrack
        if (track != null) {
            engine.attachRemoteSink(track)
        }
    }

    /**
     * Drops a ringing call that a new call replaces. A known room gets a reject (cmd 15) when
     * incoming or a caller_cancel end (cmd 19) when outgoing, and is remembered as ended; an
     * outgoing call with no room queues its cancel instead. Timers and counters are reset as in
     * finishCall, but no CallEndEvent is emitted and media release is queued right away.
     */
    fun abortStaleRinging() {
        val value = callStateFlow.value
        val phase = value.phase
        if (phase != CallPhase.INCOMING_RINGING && phase != CallPhase.OUTGOING_RINGING) return
        val roomId = value.roomId
        if (roomId.isNotBlank()) {
            rememberRecentlyEnded(roomId)
            val payload: String
            val cmd: Int
            if (value.phase == CallPhase.INCOMING_RINGING) {
                val data = JsonObject()
                data.addProperty("roomId", roomId)
                val message = JsonObject()
                message.addProperty("cmd", 15)
                message.add("data", data)
                payload = JsonUtils.toJson(message)
                cmd = 15
            } else {
                val data = JsonObject()
                data.addProperty("roomId", roomId)
                data.addProperty("endReason", "caller_cancel")
                val message = JsonObject()
                message.addProperty("cmd", 19)
                message.add("data", data)
                payload = JsonUtils.toJson(message)
                cmd = 19
            }
            sendSignal(cmd, roomId, payload, "source=abort_stale_ringing")
        } else if (value.phase == CallPhase.OUTGOING_RINGING && value.outgoing) {
            val sessionId = value.outgoingSessionId
            if (sessionId > 0L) {
                enqueuePendingCancel(sessionId, value.peerUserId)
            }
        }
        stopRinging()
        cancelRingTimers()
        cancelConnectingTimeout()
        cancelAnswerJob()
        iceRestartJob?.cancel()
        iceRestartJob = null
        iceRestartAttempts = 0
        answerHandled = false
        offerRecoverJob?.cancel()
        offerRecoverJob = null
        offerRecoverStartedAt = 0L
        mediaRecoveryAttempts = 0
        iceReconnectAttempts = 0
        offerRecoverAttempts = 0
        lastMediaRecoveryAt = 0L
        mediaRecoveryCooldownUntil = 0L
        mediaPrepareJob?.cancel()
        mediaPrepareJob = null
        pendingLocalIceCandidates.clear()
        resetAudioRoute()
        // The captured generation skips this release if releaseMediaNow has run since.
        val generation = mediaGeneration
        scope.launch(serialDispatcher) {
            if (mediaGeneration == generation) {
                webRtcEngine.release2()
                mediaReleasedFlow.emit(Unit)
            }
        }
        // The IDLE state also cancels the ICE watchdog and stops the network monitor through
        // updateState.
        updateState(ImCallUiState())
    }

    override fun configureVideoSurfaceLayers(localRenderer: VideoSink, remoteRenderer: VideoSink, swapped: Boolean) {
        WebRtcEngine.setRendererOverlay(localRenderer, remoteRenderer, swapped)
    }

    /**
     * Detaches every sink from the engine and forgets the local sinks and the remote renderer.
     */
    override fun detachRenderers() {
        val engine = webRtcEngine
        engine.detachSinks()
        engine.sinks.clear()
        engine.remoteRenderer = null
    }

    /**
     * Ends the current call from this side and always finishes it locally, whether or not the
     * signal reached the server; idle and ended calls are ignored.
     */
    override fun hangUp(endReason: String) {
        var resolved = endReason
        val value = callStateFlow.value
        if (value.phase == CallPhase.IDLE || value.phase == CallPhase.ENDED) return
        val outgoing = value.outgoing
        val phase = value.phase
        // normal becomes caller_cancel for an outgoing call still ringing and for any incoming
        // ringing call.
        if (endReason == "normal") {
            val cancel = when (phase) {
                CallPhase.OUTGOING_RINGING -> outgoing
                CallPhase.INCOMING_RINGING -> true
                else -> false
            }
            if (cancel) {
                resolved = "caller_cancel"
            }
        }
        val roomId = value.roomId
        val sessionId = value.outgoingSessionId
        Logger2.d(
            "ImCallServiceImpl",
            "hangUp request >>> requested=" + endReason + " resolved=" + resolved + " phase=" + phase.name +
                " roomIdBlank=" + roomId.isBlank() + " outgoing=" + outgoing + " sessionId=" + sessionId
        )
        if (roomId.isNotBlank()) {
            // Network-type reasons are reported as failures. Examples: network_disconnect gives
            // stage media_timeout and state disconnected; ice_failed while CONNECTING gives
            // ice_connection and failed; app_background while ringing gives sdp_negotiation and
            // failed. The match ignores case, but the stage test uses the reason as given.
            when (resolved.trim().lowercase(Locale.ROOT)) {
                "ice_failed", "network_disconnect", "app_background", "network" -> {
                    val connectedAt = value.connectedAtMs
                    // Whole seconds since connect, e.g. 65 400 ms gives 65; never negative, and 0
                    // when never connected, in which case durationSec is left out of the event.
                    val durationSec = if (connectedAt > 0L) {
                        ((System.currentTimeMillis() - connectedAt) / 1000L).coerceAtLeast(0L)
                    } else {
                        0L
                    }
                    val stage = if (resolved == "network_disconnect") {
                        "media_timeout"
                    } else if (phase != CallPhase.INCOMING_RINGING && phase != CallPhase.OUTGOING_RINGING) {
                        "ice_connection"
                    } else {
                        "sdp_negotiation"
                    }
                    val state = if (resolved == "network_disconnect") "disconnected" else "failed"
                    CallStateReporter.reportFailure(callStateReporter, roomId, stage, state)
                    if (roomId.isNotBlank() && resolved.isNotBlank()) {
                        val data = JsonObject()
                        data.addProperty("reason", resolved)
                        if (durationSec > 0L) {
                            data.addProperty("durationSec", durationSec)
                        }
                        callStateReporter.sendEvent(data, roomId, "CALL_DISCONNECT")
                    }
                }
            }
        }
        // A call with media also tells the peer over the engine's message channel, in addition to
        // the cmd 19 socket message.
        if (phase == CallPhase.IN_CALL || phase == CallPhase.CONNECTING) {
            webRtcEngine.sendMessage("{\"type\":\"hang_up\"}")
        }
        val sent: Boolean
        if (roomId.isNotBlank()) {
            val data = JsonObject()
            data.addProperty("roomId", roomId)
            data.addProperty("endReason", resolved)
            val message = JsonObject()
            message.addProperty("cmd", 19)
            message.add("data", data)
            val payload = JsonUtils.toJson(message)
            sent = socket.sendRaw(payload)
            if (sent) {
                ImCallTrafficLogger.logSendSignal(19, roomId, "reason=$resolved")
            } else {
                ImCallTrafficLogger.logSendSignalFailed(19, roomId, "sendRaw false")
            }
        } else {
            sent = false
        }
        ImCallTrafficLogger.logHangUp(phase.name, roomId, resolved, sent)
        // A failed send is tried once more in the background if the WS session becomes ready
        // within 2.5 s; it uses the captured room and reason, because finishCall below resets the
        // state first.
        if (roomId.isNotBlank() && !sent) {
            val reason = resolved
            scope.launch {
                wsSessionEnsuring.ensureConnected()
                if (wsSessionEnsuring.awaitReadyForCall(2500L)) {
                    val data = JsonObject()
                    data.addProperty("roomId", roomId)
                    data.addProperty("endReason", reason)
                    val message = JsonObject()
                    message.addProperty("cmd", 19)
                    message.add("data", data)
                    sendSignal(19, roomId, JsonUtils.toJson(message), "reason=$reason")
                }
            }
        }
        // An outgoing cancel before any room id cannot be signaled yet; it is queued so
        // consumePendingCancel sends it against the room id that arrives later.
        if (outgoing && phase == CallPhase.OUTGOING_RINGING && roomId.isBlank() && resolved == "caller_cancel" && sessionId > 0L) {
            val peerUserId = value.peerUserId
            Logger2.d("ImCallServiceImpl", "enqueue pending cancel >>> session=$sessionId peer=$peerUserId")
            enqueuePendingCancel(sessionId, peerUserId)
        }
        finishCall(resolved, "")
    }

    /**
     * Returns true when the signal is fully handled here: a stale room, a room taken by a queued
     * cancel, or a room adopted by an outgoing ringing call. False leaves it to the caller.
     */
    fun handleRoomAssignment(roomId: String, source: String): Boolean {
        if (roomId.isBlank()) return false
        if (isRecentlyEnded(roomId)) {
            Logger2.d("ImCallServiceImpl", "ignore stale $source roomId=$roomId")
            return true
        }
        if (consumePendingCancel(roomId)) return true
        val value = callStateFlow.value
        if (value.outgoing && value.phase == CallPhase.OUTGOING_RINGING) {
            Logger2.d("ImCallServiceImpl", source + " assign roomId=" + roomId + " peer=" + value.peerUserId)
            assignRoomId(roomId)
            return true
        }
        return false
    }

    /**
     * Serializes route changes with audioMutex and runs the engine call on IO.
     */
    suspend fun applyAudioRouteLocked(speaker: Boolean, force: Boolean) {
        audioMutex.withLock {
            withContext(ioDispatcher) {
                webRtcEngine.applyAudioRoute(speaker, force)
            }
        }
    }

    /**
     * Gives the current call its room id and flushes queued local candidates. Blank, recently
     * ended, cancel-claimed and mismatching ids are skipped; an id equal to the current one writes
     * nothing but still flushes.
     */
    fun assignRoomId(roomId: String) {
        if (roomId.isBlank()) return
        if (isRecentlyEnded(roomId)) {
            ImCallTrafficLogger.logAssignRoomIdSkipped("", roomId, "recently_ended")
            return
        }
        if (consumePendingCancel(roomId)) return
        val value = callStateFlow.value
        val current = value.roomId
        if (current.isNotBlank() && current != roomId) {
            ImCallTrafficLogger.logAssignRoomIdSkipped(current, roomId, "room_mismatch")
            return
        }
        val pending = pendingLocalIceCandidates
        val pendingCount = pending.size
        // Set only on the state it was read from: a CALL_RESP is read off the main thread while the invite's start may
        // set the ringing state there, and the room id then goes on that state.
        if (current.isBlank() && !callStateFlow.compareAndSet(value, value.copy(roomId = roomId))) return assignRoomId(roomId)
        ImCallTrafficLogger.logAssignRoomId(current, roomId, pendingCount)
        if (roomId.isNotBlank()) {
            // The queue is copied and cleared before sending, so the candidates in the copy are
            // each sent once here.
            val candidates = pending.toList()
            if (candidates.isNotEmpty()) {
                pending.clear()
                for (candidate in candidates) {
                    sendIceCandidate(roomId, candidate)
                }
                ImCallTrafficLogger.logIceFlushed(candidates.size, roomId)
            }
        }
    }

    /**
     * Polls every 100 ms until an offer is stored, the timeout passes, or the call leaves
     * INCOMING_RINGING and CONNECTING, which returns false at once. With 3000 ms it checks about
     * 30 times and once more at the deadline.
     */
    suspend fun awaitRemoteOffer(timeoutMs: Long): Boolean {
        if (pendingRemoteSdp.isNotBlank()) return true
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (callStateFlow.value.phase != CallPhase.INCOMING_RINGING && callStateFlow.value.phase != CallPhase.CONNECTING) {
                return false
            }
            if (pendingRemoteSdp.isNotBlank()) return true
            delay(100L)
        }
        return pendingRemoteSdp.isNotBlank()
    }

    fun cancelConnectingTimeout() {
        connectingTimeoutJob?.cancel()
        connectingTimeoutJob = null
    }

    fun cancelMediaWatch() {
        mediaWatchJob?.cancel()
        mediaWatchJob = null
    }

    fun cancelStateWatch() {
        stateWatchJob?.cancel()
        stateWatchJob = null
    }

    /**
     * Returns the job so the caller can keep and cancel it; after graceMs it hangs up with
     * ice_timeout only if ICE is still down and the call is still CONNECTING or IN_CALL.
     */
    fun startIceGraceTimeout(graceMs: Long): Job = scope.launch {
        delay(graceMs)
        if (!webRtcEngine.iceConnected && isInCallOrConnecting(callStateFlow.value.phase)) hangUp("ice_timeout")
    }

    /**
     * Entry point for call signals from the socket; each branch checks phase and room before
     * touching state, so out-of-order and duplicate messages are dropped or merged.
     */
    override fun onInboundCallEvent(event: ImInboundEvent) {
        val stateFlow = callStateFlow
        when (event) {
            is ImInboundEvent.CallInvite -> {
                val selfId = CurrentUserHolder.getUserId()
                ImCallTrafficLogger.logOnInvite(event.fromUserId, event.roomId, event.sdp.length, stateFlow.value.phase.name)
                // Invites from an invalid or own user id are logged and ignored, as are invites
                // without a room.
                if (event.fromUserId > 0L && event.fromUserId != selfId) {
                    if (event.roomId.isBlank()) {
                        ImCallTrafficLogger.logInviteIgnored(event.fromUserId, event.roomId, "roomId_blank")
                        return
                    }
                    val value = stateFlow.value
                    // The same room already ringing from an offline push: only the offer is
                    // stored, and media preparation starts if none is running.
                    if (value.phase == CallPhase.INCOMING_RINGING) {
                        val current = value.roomId
                        if (current.isNotBlank() && current == event.roomId) {
                            storePendingOffer(event.sdp, event.sdpType)
                            val job = mediaPrepareJob
                            if (job == null || job.isCompleted) {
                                prepareLocalMedia(value.initialMediaType)
                            }
                            Logger2.d("ImCallServiceImpl", "handleCallInvite merged into offline push ringing roomId=" + event.roomId)
                            return
                        }
                    }
                    // A ringing call is replaced by the new invite; a call in CONNECTING or
                    // IN_CALL answers with cmd 21 and keeps going.
                    when (value.phase) {
                        CallPhase.IDLE, CallPhase.ENDED -> Unit
                        CallPhase.OUTGOING_RINGING, CallPhase.INCOMING_RINGING -> {
                            Logger2.d("ImCallServiceImpl", "replace stale ringing with new invite roomId=" + event.roomId)
                            abortStaleRinging()
                        }
                        else -> {
                            ImCallTrafficLogger.logInviteBusy(event.roomId, value.phase.name)
                            if (event.roomId.isNotBlank()) {
                                val roomId = event.roomId
                                val data = JsonObject()
                                data.addProperty("roomId", roomId)
                                val message = JsonObject()
                                message.addProperty("cmd", 21)
                                message.add("data", data)
                                sendSignal(21, roomId, JsonUtils.toJson(message))
                            }
                            return
                        }
                    }
                    // Forgetting earlier ended rooms means none of them can block signals for the
                    // new call's room.
                    recentlyEndedRooms.clear()
                    pendingRemoteSdp = event.sdp
                    pendingRemoteSdpType = event.sdpType
                    val mediaType = CallMediaType.fromValue(event.mediaType)
                    updateState(
                        ImCallUiState(
                            phase = CallPhase.INCOMING_RINGING,
                            roomId = event.roomId,
                            peerUserId = event.fromUserId,
                            peerName = "",
                            peerAvatar = "",
                            initialMediaType = mediaType,
                            localVideoEnabled = mediaType == CallMediaType.VIDEO,
                            outgoing = false
                        )
                    )
                    // Ringtone, ring timer and CallInviteHandler run in this order in one
                    // coroutine, while media warm-up and preparation start right away.
                    scope.launch {
                        ringtoneHelper.play()
                        startRingTimeout()
                        CallInviteHandler(this@CallController, event, mediaType).execute()
                    }
                    prewarmMedia()
                    prepareLocalMedia(mediaType)
                } else {
                    ImCallTrafficLogger.logInviteIgnored(
                        event.fromUserId,
                        event.roomId,
                        if (event.fromUserId <= 0L) "fromUserId_invalid" else "from_is_self"
                    )
                }
            }
            is ImInboundEvent.CallAnswered -> {
                // A room claimed by a queued cancel is ignored; otherwise the room is adopted, and
                // a mismatch left after adoption drops the answer.
                if (event.roomId.isBlank() || !consumePendingCancel(event.roomId)) {
                    assignRoomId(event.roomId)
                    if (event.roomId.isNotBlank() && stateFlow.value.roomId != event.roomId) return
                    cancelRingTimers()
                    // Only an outgoing ringing call moves to CONNECTING, which starts the ICE
                    // watchdog; other phases keep theirs.
                    if (stateFlow.value.phase == CallPhase.OUTGOING_RINGING) {
                        updateState(stateFlow.value.copy(phase = CallPhase.CONNECTING))
                    }
                }
            }
            is ImInboundEvent.CallRejected -> {
                // A reject is ignored once the call is IN_CALL.
                if (shouldHandleTermination(event.roomId)) {
                    if (stateFlow.value.phase == CallPhase.IN_CALL) {
                        ImCallTrafficLogger.logSignalDropped("REJECT", event.roomId, "phase=IN_CALL")
                    } else {
                        finishCall("callee_reject", "")
                    }
                }
            }
            is ImInboundEvent.CallAnswerSdp -> {
                // Accepted while ringing out, connecting or in call, and dropped on a room
                // mismatch or a room claimed by a queued cancel. Outside IN_CALL the room is
                // adopted; the inCall flag tells the engine whether the call is already up.
                val value = stateFlow.value
                val phase = value.phase
                val inCall = phase == CallPhase.IN_CALL
                if (phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.CONNECTING || inCall) {
                    val current = value.roomId
                    if (current.isNotBlank() && current != event.roomId) {
                        ImCallTrafficLogger.logSignalDropped("ANSWER_SDP", event.roomId, "room_mismatch current=$current")
                    } else if (!consumePendingCancel(event.roomId)) {
                        if (!inCall) {
                            assignRoomId(event.roomId)
                        }
                        scope.launch {
                            withContext(serialDispatcher) {
                                webRtcEngine.applyRemoteAnswer(event.sdp, event.sdpType, inCall)
                            }
                        }
                    }
                }
            }
            is ImInboundEvent.CallOfferSdp -> {
                // An offer while ringing in is stored for answering; the same room in CONNECTING
                // or IN_CALL is applied as renegotiation. The state is read before the launch, so
                // the media type is the one the call had when the offer arrived.
                val value = stateFlow.value
                val current = value.roomId
                if (value.phase == CallPhase.INCOMING_RINGING && (current.isBlank() || current == event.roomId)) {
                    storePendingOffer(event.sdp, event.sdpType)
                }
                val phase = value.phase
                val renegotiate = (phase == CallPhase.IN_CALL || phase == CallPhase.CONNECTING) &&
                    current.isNotBlank() && current == event.roomId
                scope.launch {
                    if (renegotiate) {
                        withContext(serialDispatcher) {
                            webRtcEngine.applyRemoteOffer(event.sdp, event.sdpType, value.initialMediaType)
                        }
                    }
                }
            }
            is ImInboundEvent.CallIceCandidate -> {
                val engine = webRtcEngine
                val value = stateFlow.value
                if (value.phase == CallPhase.IDLE || value.phase == CallPhase.ENDED) return
                val current = value.roomId
                // No room yet: outgoing calls adopt the candidate's room unless a queued cancel
                // claims it, incoming calls adopt it only once an offer is stored, and other
                // phases drop it.
                if (current.isBlank()) {
                    val phase = value.phase
                    if (event.roomId.isNotBlank() &&
                        (phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.CONNECTING || phase == CallPhase.INCOMING_RINGING)
                    ) {
                        if (value.outgoing) {
                            if (consumePendingCancel(event.roomId)) return
                        } else if (pendingRemoteSdp.isBlank()) {
                            ImCallTrafficLogger.logSignalDropped("ICE", event.roomId, "no_room phase=$phase")
                            return
                        }
                        assignRoomId(event.roomId)
                        val updated = stateFlow.value
                        if (updated.roomId.isBlank() || updated.roomId != event.roomId) {
                            ImCallTrafficLogger.logSignalDropped("ICE", event.roomId, "no_room_after_assign phase=" + updated.phase)
                            return
                        }
                    } else {
                        ImCallTrafficLogger.logSignalDropped("ICE", event.roomId, "no_room phase=$phase")
                        return
                    }
                } else if (current != event.roomId) {
                    ImCallTrafficLogger.logSignalDropped("ICE", event.roomId, "room_mismatch current=$current")
                    return
                }
                val iceCandidate = IceCandidate(event.sdpMid, event.sdpMLineIndex, event.candidate)
                val peerConnection = engine.peerConnection
                // Candidates arriving before the remote description is set are kept in
                // engine.candidates instead of being added.
                if (peerConnection != null && peerConnection.remoteDescription != null) {
                    peerConnection.addIceCandidate(iceCandidate)
                } else {
                    engine.candidates.add(iceCandidate)
                }
            }
            is ImInboundEvent.CallEnded -> {
                // End, timeout and busy share one guard: a room taken by a queued cancel is
                // ignored, then shouldHandleTermination decides.
                if ((event.roomId.isBlank() || !consumePendingCancel(event.roomId)) && shouldHandleTermination(event.roomId)) {
                    finishCall(event.endReason, "")
                }
            }
            is ImInboundEvent.CallTimeout -> {
                if ((event.roomId.isBlank() || !consumePendingCancel(event.roomId)) && shouldHandleTermination(event.roomId)) {
                    finishCall("timeout", "")
                }
            }
            is ImInboundEvent.CallBusy -> {
                if ((event.roomId.isBlank() || !consumePendingCancel(event.roomId)) && shouldHandleTermination(event.roomId)) {
                    val value = stateFlow.value
                    // A qualifying busy reply resends the same invite once instead of ending the
                    // call; lastBusyRetrySession blocks a second retry.
                    if (value.outgoing && value.phase == CallPhase.OUTGOING_RINGING && shouldRetryBusy(value, event.reason)) {
                        lastBusyRetrySession = value.outgoingSessionId
                        retryBusyCall(value.outgoingSessionId, value.peerUserId, value.initialMediaType)
                        return
                    }
                    finishCall("callee_busy", event.reason.trim())
                }
            }
            is ImInboundEvent.CallRinging -> {
                if (!handleRoomAssignment(event.roomId, "CALL_RINGING")) {
                    val value = stateFlow.value
                    if (value.outgoing) {
                        Logger2.d(
                            "ImCallServiceImpl",
                            "CALL_RINGING ignored phase=" + value.phase.name + " roomId=" + event.roomId + " callee=" + event.calleeId
                        )
                    }
                }
            }
            is ImInboundEvent.CallResponse -> {
                // A successful response whose room was handled stops here, while a failed one
                // falls through to the failure path. A room not handled by handleRoomAssignment is
                // still passed to assignRoomId on success.
                if (event.roomId.isNotBlank() && handleRoomAssignment(event.roomId, "CALL_RESP")) {
                    if (event.success) return
                } else if (event.success) {
                    Logger2.d("ImCallServiceImpl", "CALL_RESP success roomId=" + event.roomId)
                    if (event.roomId.isNotBlank()) {
                        assignRoomId(event.roomId)
                    }
                    return
                }
                handleCallResponseFailure(event)
            }
            is ImInboundEvent.CallMediaUpdate -> {
                val engine = webRtcEngine
                val value = stateFlow.value
                if (value.phase == CallPhase.IN_CALL || value.phase == CallPhase.CONNECTING) {
                    val current = value.roomId
                    if (current.isBlank() || current == event.roomId) {
                        // Actions are compared trimmed and lower-cased: switch_voice turns remote
                        // video off and marks the peer as switched to voice; camera follows
                        // cameraEnabled and is ignored when that is null.
                        val action = event.action.trim().lowercase(Locale.ROOT)
                        if (action == "switch_voice") {
                            engine.setRemoteVideoEnabled(false)
                            val listener = engine.observer
                            if (listener != null) {
                                (listener as CallController).onRemoteVideoEnabledChanged(false)
                            }
                            onPeerSwitchedToVoice()
                        } else if (action == "camera") {
                            val cameraEnabled = event.cameraEnabled
                            if (cameraEnabled != null) {
                                engine.setRemoteVideoEnabled(cameraEnabled)
                                val listener = engine.observer
                                if (listener != null) {
                                    (listener as CallController).onRemoteVideoEnabledChanged(cameraEnabled)
                                }
                            }
                        } else {
                            Logger2.d("ImCallServiceImpl", "ignore media update action=" + event.action)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Prepares local media early only while ringing in and when every permission the call needs is
     * granted: microphone for audio, microphone and camera for video.
     */
    override fun onIncomingCallPermissionsGranted() {
        val value = callStateFlow.value
        if (value.phase != CallPhase.INCOMING_RINGING) return
        val permissions = when (value.initialMediaType) {
            CallMediaType.AUDIO -> arrayOf("android.permission.RECORD_AUDIO")
            CallMediaType.VIDEO -> arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
        }
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        scope.launch {
            withContext(serialDispatcher) {
                webRtcEngine.prepareLocalMedia(value.initialMediaType)
            }
        }
    }

    fun cancelAnswerJob() {
        pendingAnswerJob?.cancel()
        pendingAnswerJob = null
    }

    /**
     * Clears leftovers before a new outgoing call: ensures the WS session, releases any engine
     * state synchronously, rebuilds the factory through prewarmMedia, then turns ENDED into IDLE
     * or hangs up any call still active as caller_cancel.
     */
    override suspend fun prepareForNewOutgoingCall() {
        wsSessionEnsuring.ensureConnected()
        val engine = webRtcEngine
        if (mediaReleasePending || engine.peerConnection != null || engine.videoCapturer != null || engine.peerConnectionFactory != null) {
            releaseMediaNow("prepare_for_new_outgoing")
        }
        prewarmMedia()
        when (callStateFlow.value.phase) {
            CallPhase.IDLE -> Unit
            CallPhase.ENDED -> updateState(ImCallUiState())
            else -> hangUp("caller_cancel")
        }
    }

    /**
     * Shows an incoming call received through a push. An unknown own id (0 or less) does not block
     * it. An outgoing ringing call or a ringing call for another room is replaced; the same room
     * only stores the offer and returns true; CONNECTING and IN_CALL return false.
     */
    override fun presentIncomingFromOfflinePush(
        roomId: String,
        peerUserId: Long,
        peerName: String,
        peerAvatar: String,
        mediaType: CallMediaType,
        sdp: String,
        sdpType: String,
        ringTimeoutSec: Int
    ): Boolean {
        val selfId = CurrentUserHolder.getUserId()
        if (roomId.isNotBlank() && peerUserId > 0L && (selfId <= 0L || peerUserId != selfId)) {
            val value = callStateFlow.value
            when (value.phase) {
                CallPhase.IDLE, CallPhase.ENDED -> Unit
                CallPhase.OUTGOING_RINGING -> {
                    Logger2.d("ImCallServiceImpl", "presentIncomingFromOfflinePush replace outgoing roomId=" + value.roomId)
                    abortStaleRinging()
                }
                CallPhase.INCOMING_RINGING -> {
                    if (value.roomId == roomId) {
                        storePendingOffer(sdp, sdpType)
                        Logger2.d("ImCallServiceImpl", "presentIncomingFromOfflinePush already ringing roomId=$roomId")
                        return true
                    }
                    Logger2.d("ImCallServiceImpl", "presentIncomingFromOfflinePush replace stale roomId=" + value.roomId)
                    abortStaleRinging()
                }
                else -> return false
            }
            recentlyEndedRooms.clear()
            storePendingOffer(sdp, sdpType)
            updateState(
                ImCallUiState(
                    phase = CallPhase.INCOMING_RINGING,
                    roomId = roomId,
                    peerUserId = peerUserId,
                    peerName = peerName.trim(),
                    peerAvatar = peerAvatar.trim(),
                    initialMediaType = mediaType,
                    localVideoEnabled = mediaType == CallMediaType.VIDEO,
                    outgoing = false,
                    msgScope = ringTimeoutSec
                )
            )
            val reporter = callStateReporter
            // Resets the reporter's sequence and start time for this call, as startOutgoingCall
            // does.
            reporter.sequence = 0
            reporter.callStartMs = System.currentTimeMillis()
            ringtoneHelper.play()
            startRingTimeout()
            wsSessionEnsuring.ensureConnected()
            prewarmMedia()
            prepareLocalMedia(mediaType)
            return true
        }
        return false
    }

    /**
     * Also cancels outgoingWatchJob, the coroutine that starts the outgoing ringtone.
     */
    fun cancelRingTimers() {
        ringTimeoutJob?.cancel()
        ringTimeoutJob = null
        outgoingWatchJob?.cancel()
        outgoingWatchJob = null
    }

    // Sends a cancel queued while the outgoing call had no room id yet.
    fun consumePendingCancel(roomId: String): Boolean {
        // Returns true when roomId belongs to a cancelled outgoing call, so callers ignore the
        // signal. Example: session 3 was cancelled before any room and session 4 is now ringing;
        // CALL_RESP for R arrives, head 3 <= 4 matches, cmd 19 caller_cancel is sent for R, and R
        // is not given to session 4.
        if (roomId.isBlank()) return false
        val now = System.currentTimeMillis()
        pendingCancels.removeAll { now - it.createdAtMs > 60000L }
        val head = pendingCancels.firstOrNull() ?: return false
        val stateFlow = callStateFlow
        val value = stateFlow.value
        // Only applies when idle, ended, or ringing out with a session at least as new as the
        // queued one; connecting, in-call and incoming calls never consume a cancel.
        val matches = when (value.phase) {
            CallPhase.IDLE -> true
            CallPhase.OUTGOING_RINGING -> value.outgoing && head.sessionId <= value.outgoingSessionId
            CallPhase.ENDED -> true
            else -> false
        }
        if (!matches) return false
        if (roomId.isNotBlank()) {
            // A room already ended only drops the oldest entry, without sending.
            if (isRecentlyEnded(roomId)) {
                if (pendingCancels.isNotEmpty()) {
                    pendingCancels.removeAt(0)
                }
            } else {
                val entry = pendingCancels.firstOrNull()
                if (entry != null) {
                    pendingCancels.remove(entry)
                    val pendingLeft = pendingCancels.size
                    val sessionId = entry.sessionId
                    Logger2.d(
                        "ImCallServiceImpl",
                        "finalize pending cancel send >>> session=" + sessionId + " peer=" + entry.peerUserId +
                            " roomId=" + roomId + " pendingLeft=" + pendingLeft
                    )
                    val data = JsonObject()
                    data.addProperty("roomId", roomId)
                    data.addProperty("endReason", "caller_cancel")
                    val message = JsonObject()
                    message.addProperty("cmd", 19)
                    message.add("data", data)
                    val sent = sendSignal(19, roomId, JsonUtils.toJson(message), "pending_cancel session=$sessionId")
                    val phaseName = stateFlow.value.phase.name
                    Logger2.d(
                        "ImCallServiceImpl",
                        "finalizePendingOutgoingCancelEntry >>> session=" + sessionId + " roomId=" + roomId +
                            " sent=" + sent + " phase=" + phaseName
                    )
                    // Remembering the room makes later signals for it count as stale.
                    rememberRecentlyEnded(roomId)
                    Logger2.d(
                        "ImCallServiceImpl",
                        "finalize pending cancel session=" + sessionId + " roomId=" + roomId + " sent=" + sent
                    )
                }
            }
        }
        return true
    }

    /**
     * Adds the renderer as a sink again without setting it up.
     */
    override fun rebindLocalRenderer(renderer: VideoSink) {
        webRtcEngine.addSink(renderer)
    }

    /**
     * Reattaches only the current remote renderer while remote video is neither paused nor muted;
     * firstFrameRendered is reset so the next frame counts as first again.
     */
    override fun rebindRemoteRenderer(renderer: VideoSink) {
        val engine = webRtcEngine
        if (!engine.videoPaused && !engine.remoteVideoMuted && engine.remoteRenderer === renderer) {
            if (renderer is ImCallTextureViewRenderer) {
                renderer.firstFrameRendered = false
            }
            val track = engine.remoteVideoTrack
            if (track != null) {
                engine.attachRemoteSink(track)
            }
        }
    }

    /**
     * Applies a swap of local and remote surfaces: both overlays are set, the local renderer
     * becomes the active sink, and remote video is reattached unless paused or muted.
     */
    override fun refreshVideoSurfaceRoles(localRenderer: VideoSink, remoteRenderer: VideoSink, swapped: Boolean) {
        val engine = webRtcEngine
        WebRtcEngine.setRendererOverlay(localRenderer, remoteRenderer, swapped)
        engine.selectActiveSink(localRenderer)
        engine.attachSink(localRenderer)
        engine.remoteRenderer = remoteRenderer
        if (!engine.videoPaused && !engine.remoteVideoMuted) {
            val track = engine.remoteVideoTrack
            if (track != null) {
                engine.attachRemoteSink(track)
            }
        }
    }

    /**
     * The phase is not checked, only that a room exists; the reject goes out as cmd 15 and the
     * call ends as self_reject.
     */
    override fun rejectIncomingCall() {
        val roomId = callStateFlow.value.roomId
        if (roomId.isBlank()) {
            ImCallTrafficLogger.logRejectSkipped(roomId)
            return
        }
        stopRinging()
        cancelRingTimers()
        val data = JsonObject()
        data.addProperty("roomId", roomId)
        val message = JsonObject()
        message.addProperty("cmd", 15)
        message.add("data", data)
        sendSignal(15, roomId, JsonUtils.toJson(message))
        finishCall("self_reject", "")
    }

    /**
     * Runs at most once per finished call: the flag is cleared here and by releaseMediaNow, and
     * the generation check skips the release if a new call has started its media since.
     */
    override fun releaseCallMedia() {
        if (!mediaReleasePending) return
        mediaReleasePending = false
        deferredReleaseJob?.cancel()
        deferredReleaseJob = null
        val generation = mediaGeneration
        scope.launch(serialDispatcher) {
            if (mediaGeneration == generation) {
                webRtcEngine.release2()
                mediaReleasedFlow.emit(Unit)
            }
        }
    }

    /**
     * Local teardown shared by hangUp, rejects and inbound ends; idle and ended calls are ignored,
     * so a second finish does nothing.
     */
    fun finishCall(reason: String, detail: String) {
        val value = callStateFlow.value
        if (value.phase == CallPhase.IDLE || value.phase == CallPhase.ENDED) return
        // Outgoing peers are remembered for 3 s so a busy reply right after this call can be
        // retried.
        if (value.outgoing) {
            val peerUserId = value.peerUserId
            if (peerUserId > 0L) {
                val now = System.currentTimeMillis()
                recentlyEndedPeers.add(Pair(peerUserId, now))
                recentlyEndedPeers.removeAll { now - it.second > 3000L }
            }
        }
        val durationMs = if (value.connectedAtMs > 0L) {
            (System.currentTimeMillis() - value.connectedAtMs).coerceAtLeast(0L)
        } else {
            0L
        }
        // The third argument is true for calls that started as video and were not switched to
        // voice on this side.
        val endEvent = CallEndEvent(
            value.peerUserId,
            value.roomId,
            value.initialMediaType == CallMediaType.VIDEO && !value.switchedToVoice,
            value.outgoing,
            reason,
            durationMs,
            detail,
            value.msgScope
        )
        rememberRecentlyEnded(callStateFlow.value.roomId)
        stopRinging()
        cancelRingTimers()
        cancelConnectingTimeout()
        cancelAnswerJob()
        iceRestartJob?.cancel()
        iceRestartJob = null
        cancelMediaWatch()
        remoteVideoRecoverJob?.cancel()
        remoteVideoRecoverJob = null
        qualityMonitorJob?.cancel()
        qualityMonitorJob = null
        prewarmJob?.cancel()
        prewarmJob = null
        iceRestartAttempts = 0
        inviteAcknowledged = false
        pendingInvitePayload = ""
        signalingGraceJob?.cancel()
        signalingGraceJob = null
        cancelStateWatch()
        offerRecoverJob?.cancel()
        offerRecoverJob = null
        offerRecoverStartedAt = 0L
        stopNetworkMonitor()
        mediaRecoveryAttempts = 0
        iceReconnectAttempts = 0
        offerRecoverAttempts = 0
        lastMediaRecoveryAt = 0L
        mediaRecoveryCooldownUntil = 0L
        cellularAssistRequested = false
        mediaPrepareJob?.cancel()
        mediaPrepareJob = null
        pendingLocalIceCandidates.clear()
        resetAudioRoute()
        callEndedFlow.tryEmit(endEvent)
        // An outgoing call cancelled or unanswered while ringing returns straight to IDLE; every
        // other end publishes ENDED with the reason first, then IDLE.
        if (value.outgoing && value.phase == CallPhase.OUTGOING_RINGING &&
            setOf("cancelled", "caller_cancel", "no_answer", "timeout").contains(reason)
        ) {
            updateState(ImCallUiState())
        } else {
            updateState(ImCallUiState(phase = CallPhase.ENDED, endReason = reason))
            updateState(ImCallUiState())
        }
        // Media release goes through a job so releaseCallMedia, or releaseMediaNow from a new
        // call, can take it over; the flag makes the release happen at most once.
        mediaReleasePending = true
        deferredReleaseJob?.cancel()
        val generation = mediaGeneration
        deferredReleaseJob = scope.launch {
            if (mediaGeneration == generation) {
                releaseCallMedia()
            }
        }
        val reporter = callStateReporter
        reporter.sequence = 0
        reporter.callStartMs = 0L
    }

    // Java's name for startOutgoingCall (StartOutgoingCallContinuation resumes it; the override's name is mangled).
    @JvmName("startOutgoingCall_hUnOzRk")
    suspend fun startOutgoingCallFromJava(peerUserId: Long, peerName: String, peerAvatar: String, mediaType: CallMediaType, ringTimeoutSec: Int): Result<Unit> =
        startOutgoingCall(peerUserId, peerName, peerAvatar, mediaType, ringTimeoutSec)

    /**
     * Starts a call only from IDLE (an ENDED state is reset first) with a WS session ready within
     * 3 s. It releases leftovers, creates the offer on serialDispatcher, sends the invite with
     * retries, then sets OUTGOING_RINGING with no room id and a new session id. Errors come back
     * in the Result; any exception other than CallErrorException also clears the pending invite
     * and queues a media release.
     */
    override suspend fun startOutgoingCall(
        peerUserId: Long,
        peerName: String,
        peerAvatar: String,
        mediaType: CallMediaType,
        ringTimeoutSec: Int
    ): Result<Unit> {
        val result = runCatching {
            ImCallTrafficLogger.logStartOutgoing(
                peerUserId,
                mediaType.value,
                wsSessionGate.isReady(),
                socket.connectionState.value is SocketState.Connected
            )
            if (peerUserId <= 0L) {
                throw CallErrorException(CallErrorReason.INVALID_PEER)
            }
            if (callStateFlow.value.phase == CallPhase.ENDED) {
                updateState(ImCallUiState())
            }
            if (callStateFlow.value.phase != CallPhase.IDLE) {
                throw CallErrorException(CallErrorReason.CALL_IN_PROGRESS)
            }
            if (!wsSessionEnsuring.awaitReadyForCall(3000L)) {
                throw CallErrorException(CallErrorReason.NOT_CONNECTED)
            }
            val now = System.currentTimeMillis()
            pendingCancels.removeAll { now - it.createdAtMs > 60000L }
            pendingLocalIceCandidates.clear()
            // Freeing old media first and bumping the generation means no release queued by a
            // previous call can hit the new peer connection.
            releaseMediaNow("start_outgoing_prepare")
            val iceServers = iceServerProvider.getIceServers()
            val offer: SessionDescription = withContext(serialDispatcher) {
                webRtcEngine.createOffer(mediaType, iceServers)
            }
            val device = NetworkInfoCollector.collectNetworkInfo(appContext)
            val sdp = offer.description
            // canonicalForm gives the lower-case type name, offer for this description.
            val sdpType = offer.type.canonicalForm()
            val payload = CallInviteMessages.buildInvite(
                peerUserId,
                mediaType.value,
                sdp,
                sdpType,
                device.networkType,
                device.deviceModel,
                device.appVersion
            )
            val sent = sendInvite(peerUserId, payload, offer.description.length, mediaType.value)
            if (!sent) {
                clearPendingInvite()
                throw CallErrorException(CallErrorReason.SEND_INVITE_FAILED)
            }
            // Kept for retryBusyCall only after a successful send.
            pendingInvitePayload = payload
            inviteAcknowledged = false
            speakerOn = mediaType == CallMediaType.VIDEO
            applyAudioRoute()
            val sessionId = ++sessionCounter
            val reporter = callStateReporter
            reporter.sequence = 0
            reporter.callStartMs = System.currentTimeMillis()
            // The room id stays blank until CALL_RESP, CALL_RINGING or an answer supplies one;
            // until then candidates and cancels are queued.
            updateState(
                ImCallUiState(
                    phase = CallPhase.OUTGOING_RINGING,
                    roomId = "",
                    peerUserId = peerUserId,
                    peerName = peerName,
                    peerAvatar = peerAvatar ?: "",
                    initialMediaType = mediaType,
                    localVideoEnabled = mediaType == CallMediaType.VIDEO,
                    speakerOn = speakerOn,
                    outgoing = true,
                    msgScope = ringTimeoutSec,
                    outgoingSessionId = sessionId
                )
            )
            startRingTimeout()
            outgoingWatchJob?.cancel()
            outgoingWatchJob = null
            // The ringtone starts in a job so cancelRingTimers can cancel it together with the
            // ring timer.
            outgoingWatchJob = scope.launch {
                ringtoneHelper.play()
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val callError = error as? CallErrorException
            val reason = callError?.reason?.name ?: error.message ?: ""
            ImCallTrafficLogger.logStartOutgoingFailed(reason, error)
            if (callError == null) {
                clearPendingInvite()
            }
        }
        return result
    }

    override fun stopRingtone() {
        stopRinging()
    }

    /**
     * Switches to the camera facing the other way in a video call with local video on.
     * engine.connected marks a switch in progress; it is set before switchCamera so a second tap
     * is skipped. Returns true only when a switch was started, and false when no camera faces the
     * other way.
     */
    override fun switchCamera(): Boolean {
        val value = callStateFlow.value
        if (!value.isVideoActive) return false
        if (!value.localVideoEnabled) return false
        val engine = webRtcEngine
        if (engine.connected) {
            Logger2.d("ImWebRtcEngine", "switchCamera skipped: already switching")
        } else if (engine.callType == CallMediaType.VIDEO && !engine.videoPaused) {
            val capturer = engine.videoCapturer
            if (capturer != null) {
                val enumerator = Camera2Enumerator(engine.appContext)
                val target = enumerator.deviceNames.firstOrNull { name ->
                    if (engine.useFrontCamera) enumerator.isBackFacing(name) else enumerator.isFrontFacing(name)
                } ?: return false
                engine.connected = true
                capturer.switchCamera(CameraSwitchCallback(engine, target), target)
                return true
            }
        } else {
            Logger2.d("ImWebRtcEngine", "switchCamera skipped: videoDisabled=" + engine.videoPaused)
        }
        return false
    }

    /**
     * One-way switch of a video call to voice: local capture stops, the remote view is detached
     * and cleared, the peer is told over the engine channel and by cmd 29, and audio is forced to
     * the earpiece.
     */
    override fun switchVideoToVoice() {
        val stateFlow = callStateFlow
        if (stateFlow.value.initialMediaType != CallMediaType.VIDEO) return
        if (stateFlow.value.switchedToVoice) return
        val engine = webRtcEngine
        engine.videoPaused = true
        engine.localVideoTrack?.setEnabled(false)
        runCatching { engine.videoCapturer?.stopCapture() }
        engine.captureSuspended = true
        val remoteTrack = engine.remoteVideoTrack
        if (remoteTrack != null) {
            val sink = engine.remoteRenderer
            if (sink != null) {
                runCatching { remoteTrack.removeSink(sink) }
            }
        }
        val remoteRenderer = engine.remoteRenderer
        if (remoteRenderer != null) {
            WebRtcEngine.clearRenderer(remoteRenderer)
        }
        engine.sdpSet = true
        if (engine.sendMessage("{\"type\":\"switch_voice\"}")) {
            engine.sdpSet = false
        }
        engine.pendingAnswer = false
        engine.sendMessage("{\"type\":\"camera\",\"enabled\":false}")
        sendMediaUpdate("switch_voice", false)
        speakerOn = false
        applyAudioRoute(forceSpeaker = true)
        updateState(stateFlow.value.copy(localVideoEnabled = false, switchedToVoice = true, speakerOn = false))
    }

    /**
     * Ignores unset sessions and duplicates, so a session is queued at most once.
     */
    fun enqueuePendingCancel(sessionId: Long, peerUserId: Long) {
        if (sessionId <= 0L) return
        if (pendingCancels.any { it.sessionId == sessionId }) return
        pendingCancels.add(PendingCancelEntry(sessionId, peerUserId, System.currentTimeMillis()))
        Logger2.d("ImCallServiceImpl", "enqueue pending cancel sessionId=$sessionId peer=$peerUserId")
    }

    /**
     * Flips the local camera in a running video call: on when the track exists and is off, off
     * otherwise, and a suspended capture restarts at the current tier. When the call is not video
     * or video is paused, the peer is told the camera is off.
     */
    override fun toggleLocalCamera() {
        val stateFlow = callStateFlow
        if (stateFlow.value.switchedToVoice) return
        val engine = webRtcEngine
        val enabled: Boolean
        if (engine.callType == CallMediaType.VIDEO && !engine.videoPaused) {
            val track = engine.localVideoTrack
            enabled = track != null && !track.enabled()
            if (enabled) {
                engine.localVideoTrack?.setEnabled(true)
                if (engine.captureSuspended) {
                    engine.applyCaptureTier(engine.captureTier)
                    engine.startCaptureForTier(engine.captureTier)
                    Logger2.d("ImWebRtcEngine", "resumeCameraCapture tier=" + engine.captureTier)
                    engine.captureSuspended = false
                }
                engine.attachAllSinks()
            } else {
                engine.localVideoTrack?.setEnabled(false)
                runCatching { engine.videoCapturer?.stopCapture() }
                engine.captureSuspended = true
            }
        } else {
            enabled = false
        }
        engine.pendingAnswer = enabled
        engine.sendMessage("{\"type\":\"camera\",\"enabled\":$enabled}")
        sendMediaUpdate("camera", enabled)
        updateState(stateFlow.value.copy(localVideoEnabled = enabled))
    }

    override fun toggleMute() {
        val stateFlow = callStateFlow
        val muted = stateFlow.value.muted
        val nextMuted = !muted
        // The track is enabled with the old muted value, so muted false disables the track and the
        // state becomes muted true.
        webRtcEngine.audioTrack?.setEnabled(muted)
        updateState(stateFlow.value.copy(muted = nextMuted))
    }

    /**
     * Flips the speaker, publishes it and reroutes with force and verification.
     */
    override fun toggleSpeaker() {
        speakerOn = !speakerOn
        updateState(callStateFlow.value.copy(speakerOn = speakerOn))
        audioRouteJob?.cancel()
        audioRouteJob = scope.launch {
            routeAudio(true, true)
        }
    }

    /**
     * Resends the stored invite only if one is kept and the same outgoing session is still current
     * when the job runs; the payload length is what gets logged as the SDP length.
     */
    fun retryBusyCall(sessionId: Long, peerUserId: Long, mediaType: CallMediaType) {
        scope.launch {
            val payload = pendingInvitePayload
            if (payload.isNotBlank() && callStateFlow.value.outgoingSessionId == sessionId) {
                sendInvite(peerUserId, payload, payload.length, mediaType.value)
            }
        }
    }

    /**
     * Handles a failed CALL_RESP for an outgoing call that is ringing or connecting: retried once
     * when it reads as busy; otherwise the room is adopted if given and the call ends as
     * callee_busy with the trimmed message.
     */
    fun handleCallResponseFailure(response: ImInboundEvent.CallResponse) {
        val value = callStateFlow.value
        if (!value.outgoing) return
        val phase = value.phase
        if (phase != CallPhase.OUTGOING_RINGING && phase != CallPhase.CONNECTING) return
        if (shouldRetryBusy(value, response.message)) {
            lastBusyRetrySession = value.outgoingSessionId
            retryBusyCall(value.outgoingSessionId, value.peerUserId, value.initialMediaType)
            return
        }
        if (response.roomId.isNotBlank()) {
            assignRoomId(response.roomId)
        }
        finishCall("callee_busy", response.message.trim())
    }

    /**
     * Matches only entries younger than 120 s, even if pruning has not yet removed older ones.
     */
    fun isRecentlyEnded(roomId: String): Boolean {
        if (roomId.isBlank()) return false
        val now = System.currentTimeMillis()
        return recentlyEndedRooms.any { it.first == roomId && now - it.second < 120000L }
    }

    /**
     * Requests an extra cellular network for a call on Wi-Fi while connecting or in call, unless
     * the im_call_cellular_assist_enabled preference (default true) is off or assist is already
     * requested or active. cellularAssistRequested is set before the request and cleared if the
     * request fails.
     */
    fun maybeRequestCellularAssist(reason: String) {
        val phase = callStateFlow.value.phase
        if (phase != CallPhase.IN_CALL && phase != CallPhase.CONNECTING) return
        if (!AppHelper.prefs.getBoolean("im_call_cellular_assist_enabled", true)) return
        if (cellularAssistRequested || networkMonitor.value.cellularAssistActive) return
        val monitor = networkMonitor.value
        if (monitor.transportOf(monitor.connectivityManager.activeNetwork) != "wifi") return
        cellularAssistRequested = true
        val requested: Boolean
        if (!monitor.cellularAssistActive && monitor.cellularCallback == null) {
            if (monitor.transportOf(monitor.connectivityManager.activeNetwork) != "wifi") {
                Logger2.d(
                    "ImCallNetworkAssist",
                    "requestCellularAssist skip not_wifi transport=" + monitor.transportOf(monitor.connectivityManager.activeNetwork)
                )
                cellularAssistRequested = false
                return
            }
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            val callback = CellularNetworkCallback(monitor, 0)
            monitor.cellularCallback = callback
            requested = runCatching {
                // From API 26 the request uses the monitor's handler; below that a posted 8 s
                // check releases the assist if the same callback is still waiting and assist is
                // not active.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    monitor.connectivityManager.requestNetwork(request, callback, monitor.handler)
                } else {
                    monitor.connectivityManager.requestNetwork(request, callback)
                    monitor.handler.postDelayed({
                        if (monitor.cellularCallback === callback && !monitor.cellularAssistActive) {
                            monitor.releaseCellularAssist()
                        }
                    }, 8000L)
                }
                true
            }.getOrElse { error ->
                monitor.cellularCallback = null
                monitor.listener.onCellularAssistFailed(error.message ?: "request_failed")
                false
            }
        } else {
            Logger2.d("ImCallNetworkAssist", "requestCellularAssist skip already_active")
            requested = monitor.cellularAssistActive
        }
        if (requested) return
        cellularAssistRequested = false
    }

    /**
     * A blank offer is ignored so an empty duplicate cannot erase a stored one; a blank type
     * becomes offer.
     */
    fun storePendingOffer(sdp: String, sdpType: String) {
        if (sdp.isBlank()) return
        pendingRemoteSdp = sdp
        pendingRemoteSdpType = if (sdpType.isBlank()) "offer" else sdpType
    }

    /**
     * Runs once; remote video is marked off and not ready.
     */
    fun onPeerSwitchedToVoice() {
        val value = callStateFlow.value
        if (value.peerSwitchedToVoice) return
        updateState(value.copy(remoteVideoEnabled = false, remoteVideoReady = false, peerSwitchedToVoice = true))
    }

    /**
     * Remote video is marked not ready on every change; turning it on in a video call also bumps
     * videoRecoverEpoch and starts a refresh job.
     */
    fun onRemoteVideoEnabledChanged(enabled: Boolean) {
        val value = callStateFlow.value
        Logger2.d(
            "ImCallServiceImpl",
            "onRemoteVideoEnabledChanged >>> roomId=" + value.roomId + " enabled=" + enabled + " ready=" + value.remoteVideoReady
        )
        val epoch = value.videoRecoverEpoch
        updateState(
            value.copy(
                remoteVideoEnabled = enabled,
                remoteVideoReady = false,
                videoRecoverEpoch = if (enabled && value.isVideoActive) epoch + 1 else epoch
            )
        )
        if (enabled && value.isVideoActive) {
            recoverRemoteVideo("remote_camera_on")
        }
    }

    companion object {
        @JvmField
        val RETRY_BACKOFF_MS = longArrayOf(300L, 800L)
    }
}

/** ImCallUiState with the defaults of its mask constructor, taking named arguments. */
fun ImCallUiState(
    phase: CallPhase = CallPhase.IDLE, roomId: String = "", peerUserId: Long = 0L, peerName: String = "", peerAvatar: String = "",
    initialMediaType: CallMediaType = CallMediaType.AUDIO, localVideoEnabled: Boolean = true, speakerOn: Boolean = false,
    outgoing: Boolean = false, endReason: String = "", msgScope: Int = 0, outgoingSessionId: Long = 0L
) = ImCallUiState(phase, roomId, peerUserId, peerName, peerAvatar, initialMediaType, localVideoEnabled, speakerOn, outgoing, endReason, msgScope, outgoingSessionId, 0)

/**
 * Fields not listed here (peerUserId, initialMediaType, outgoing, endReason, msgScope,
 * outgoingSessionId, usingMobileDataAssist) are always carried over, so starting a new call uses
 * the ImCallUiState factory instead.
 */
fun ImCallUiState.copy(
    phase: CallPhase = this.phase, roomId: String = this.roomId, localVideoEnabled: Boolean = this.localVideoEnabled,
    remoteVideoEnabled: Boolean = this.remoteVideoEnabled, remoteVideoReady: Boolean = this.remoteVideoReady,
    switchedToVoice: Boolean = this.switchedToVoice, peerSwitchedToVoice: Boolean = this.peerSwitchedToVoice, muted: Boolean = this.muted,
    speakerOn: Boolean = this.speakerOn, connectedAtMs: Long = this.connectedAtMs, networkQuality: CallMediaState = this.networkQuality,
    peerNetworkPoor: Boolean = this.peerNetworkPoor, videoRecoverEpoch: Int = this.videoRecoverEpoch,
    showOutgoingNoAnswerHint: Boolean = this.showOutgoingNoAnswerHint, peerName: String = this.peerName, peerAvatar: String = this.peerAvatar
) = ImCallUiState(
    phase, roomId, peerUserId, peerName, peerAvatar, initialMediaType, localVideoEnabled, remoteVideoEnabled, remoteVideoReady, switchedToVoice,
    peerSwitchedToVoice, muted, speakerOn, outgoing, connectedAtMs, endReason, msgScope, outgoingSessionId, networkQuality, peerNetworkPoor,
    videoRecoverEpoch, usingMobileDataAssist, showOutgoingNoAnswerHint
)
