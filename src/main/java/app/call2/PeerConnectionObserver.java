/*
 * Receives PeerConnection events for a WebRtcEngine and forwards them to the engine's observer,
 * cast to CallController. Remote video tracks are attached and may bump the video recovery epoch.
 * ICE candidates are sent, or buffered until a room id exists, and renegotiation and ICE-stuck
 * watchdog jobs are started one at a time. ICE state changes are reported to the server, then
 * drive the engine's iceConnected flag: IceConnectedAction on connect, a grace timeout and restart
 * on disconnect, and a restart or hang-up on failure.
 */
package app.call2;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import app.location2.Logger2;
import app.util3.Router;

import com.google.gson.JsonObject;
import com.ixrivel.service.im.protocol.ImCallTrafficLogger;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.VideoTrack;

import text.StringUtils;

public final class PeerConnectionObserver implements PeerConnection.Observer {
    /**
     * Every callback reads the engine's observer at call time; with no observer set, only engine
     * fields, if any, are updated.
     */
    public final WebRtcEngine owner;

    public PeerConnectionObserver(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onAddStream(MediaStream mediaStream) {
    }

    @Override
    public final void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreamArr) {
        MediaStreamTrack mediaStreamTrack;
        WebRtcEngine webRtcEngine = this.owner;
        // A null receiver yields no track, and only VideoTracks pass the check below, so audio
        // tracks and null receivers are ignored.
        if (rtpReceiver != null) {
            mediaStreamTrack = rtpReceiver.track();
        } else {
            mediaStreamTrack = null;
        }
        if (mediaStreamTrack instanceof VideoTrack) {
            VideoTrack videoTrack = (VideoTrack) mediaStreamTrack;
            // The engine keeps the track, marks remote video as not muted and attaches its remote
            // sink before any state is touched, so this happens even without an observer.
            webRtcEngine.remoteVideoTrack = videoTrack;
            webRtcEngine.remoteVideoMuted = false;
            webRtcEngine.attachRemoteSink(videoTrack);
            CallSessionHandle callSessionHandle = webRtcEngine.observer;
            if (callSessionHandle != null) {
                CallController imCallServiceImpl = (CallController) callSessionHandle;
                MutableStateFlow mutableStateFlow2 = imCallServiceImpl.getCallStateFlow();
                if (videoTrack != null) {
                    Logger2.logQuietly("ImCallServiceImpl", "onRemoteVideoTrack >>> roomId=" + ((ImCallUiState) mutableStateFlow2.getValue()).roomId + " phase=" + ((ImCallUiState) mutableStateFlow2.getValue()).phase.name() + " track=true");
                    ImCallUiState imCallUiState = (ImCallUiState) mutableStateFlow2.getValue();
                    // The recovery epoch goes up by one only when video is active, the peer has
                    // remote video enabled and the peer has not switched to voice; for example
                    // epoch 3 becomes 4, otherwise it stays 3.
                    boolean z2 = imCallUiState.isVideoActive() && imCallUiState.remoteVideoEnabled && !imCallUiState.peerSwitchedToVoice;
                    int i = imCallUiState.videoRecoverEpoch;
                    if (z2) {
                        i++;
                    }
                    imCallServiceImpl.updateState(ImCallUiState.copy(imCallUiState, null, null, null, null, false, true, false, false, false, false, false, 0L, null, false, i, false, false, 7339903));
                    return;
                }
                Logger2.logQuietly("ImCallServiceImpl", "onRemoteVideoTrack >>> roomId=" + ((ImCallUiState) mutableStateFlow2.getValue()).roomId + " track=false");
            }
        }
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
        // Only a channel labelled im-call-camera is handed to the engine; null channels and any
        // other label are ignored.
        if (dataChannel != null && Intrinsics.areEqual(dataChannel.label(), "im-call-camera")) {
            this.owner.setDataChannel(dataChannel);
        }
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
        CallSessionHandle callSessionHandle;
        // A null candidate, or no observer, drops the candidate without buffering it.
        if (iceCandidate != null && (callSessionHandle = this.owner.observer) != null) {
            CallController imCallServiceImpl = (CallController) callSessionHandle;
            String str = ((ImCallUiState) imCallServiceImpl.getCallStateFlow().getValue()).roomId;
            // With no room id yet, the candidate is queued in the controller's pending list and
            // the new list size is logged; it is not sent now.
            if (StringUtils.isNullOrEmpty(str)) {
                CopyOnWriteArrayList copyOnWriteArrayList = imCallServiceImpl.getPendingLocalIceCandidates();
                copyOnWriteArrayList.add(iceCandidate);
                ImCallTrafficLogger.INSTANCE.logIceBuffered(copyOnWriteArrayList.size());
                return;
            }
            // Once a room id exists, each candidate is sent straight to that room.
            imCallServiceImpl.sendIceCandidate(str, iceCandidate);
        }
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr) {
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean z) {
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override
    public final void onRemoveStream(MediaStream mediaStream) {
    }

    @Override
    public final void onRenegotiationNeeded() {
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            CallController imCallServiceImpl = (CallController) callSessionHandle;
            Job pendingOffer = imCallServiceImpl.getRenegotiationJob();
            // A new renegotiation job starts only when none is stored or the stored one has
            // finished, so a burst of these callbacks while one job runs produces a single job.
            if (pendingOffer == null || !pendingOffer.isActive()) {
                imCallServiceImpl.setRenegotiationJob(Router.startCoroutineOrDefault(imCallServiceImpl.getScope(), null, 0, (scope, continuation) -> RenegotiateJobKt.renegotiateJob(imCallServiceImpl, (kotlin.coroutines.Continuation) continuation), 3));
            }
        }
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        String str;
        boolean z;
        int i;
        Job pendingOffer;
        String name;
        // Lowercasing with Locale.ROOT keeps the state names comparable to the ASCII literals
        // below whatever the device locale; a null state becomes the empty string and skips the
        // reporting block.
        if (iceConnectionState == null || (name = iceConnectionState.name()) == null) {
            str = null;
        } else {
            str = name.toLowerCase(Locale.ROOT);
        }
        boolean z2 = true;
        if (str == null) {
            str = "";
        }
        if (str.length() <= 0) {
            z2 = false;
        }
        if (z2) {
            CallSessionHandle callSessionHandle = this.owner.observer;
            if (callSessionHandle != null) {
                CallController imCallServiceImpl2 = (CallController) callSessionHandle;
                String str2 = ((ImCallUiState) imCallServiceImpl2.getCallStateFlow().getValue()).roomId;
                CallPhase callPhase = ((ImCallUiState) imCallServiceImpl2.getCallStateFlow().getValue()).phase;
                // Reporting and media-watch handling run only outside IDLE and ENDED.
                if (callPhase != CallPhase.IDLE && callPhase != CallPhase.ENDED) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    // An ICE_STATE event with the lowercased state is sent only when the room id
                    // is non-empty.
                    if (!StringUtils.isNullOrEmpty(str2)) {
                        CallStateReporter callStateReporter = imCallServiceImpl2.getCallStateReporter();
                        callStateReporter.getClass();
                        if (!StringUtils.isNullOrEmpty(str2) && !StringUtils.isNullOrEmpty(str)) {
                            callStateReporter.getClass();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("state", str);
                            callStateReporter.sendEvent(jsonObject, str2, "ICE_STATE");
                        }
                    }
                    // connected, completed, failed and closed each stop the media watch;
                    // disconnected changes nothing here; checking may start the ICE-stuck
                    // watchdog.
                    switch (str.hashCode()) {
                        case -1402931637:
                            if (str.equals("completed")) {
                                imCallServiceImpl2.cancelMediaWatch();
                            }
                            break;
                        case -1381388741:
                            str.equals("disconnected");
                            break;
                        case -1357520532:
                            if (str.equals("closed")) {
                                imCallServiceImpl2.cancelMediaWatch();
                            }
                            break;
                        case -1281977283:
                            if (str.equals("failed")) {
                                imCallServiceImpl2.cancelMediaWatch();
                            }
                            break;
                        case -579210487:
                            if (str.equals("connected")) {
                                imCallServiceImpl2.cancelMediaWatch();
                            }
                            break;
                        case 1536898522:
                            if (str.equals("checking")) {
                                CallPhase callPhase2 = ((ImCallUiState) imCallServiceImpl2.getCallStateFlow().getValue()).phase;
                                // The watchdog starts only in CONNECTING or IN_CALL, after the
                                // answer was handled, and when no media watch job is active, so
                                // repeated checking events start at most one.
                                if ((callPhase2 == CallPhase.CONNECTING || callPhase2 == CallPhase.IN_CALL) && imCallServiceImpl2.getAnswerHandled() && ((pendingOffer = imCallServiceImpl2.getMediaWatchJob()) == null || !pendingOffer.isActive())) {
                                    imCallServiceImpl2.setMediaWatchJob(Router.startCoroutineOrDefault(imCallServiceImpl2.getScope(), null, 0, (scope, continuation) -> IceStuckWatchdogJobKt.iceStuckWatchdogJob(imCallServiceImpl2, (kotlin.coroutines.Continuation) continuation), 3));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // A null state maps to -1 and unlisted states such as checking map to 0; neither matches a
        // branch below, so they change nothing further.
        if (iceConnectionState == null) {
            i = -1;
        } else {
            i = IceConnectionStateSwitchMap.$SwitchMap$org$webrtc$PeerConnection$IceConnectionState[iceConnectionState.ordinal()];
        }
        if (i == 1 || i == 2) {
            // iceConnected is true only after connected or completed; failed, disconnected and closed
            // set it back to false.
            this.owner.iceConnected = true;
            CallSessionHandle callSessionHandle2 = this.owner.observer;
            if (callSessionHandle2 != null) {
                CallController imCallServiceImpl = (CallController) callSessionHandle2;
                // Connect handling runs as a separate coroutine in the controller's scope rather
                // than inside this callback.
                Router.startCoroutineOrDefault(imCallServiceImpl.getScope(), null, 0, new IceConnectedAction(imCallServiceImpl, null), 3);
            }
        } else if (i != 3) {
            if (i != 4) {
                // CLOSED only clears the flag; it triggers no recovery.
                if (i == 5) {
                    this.owner.iceConnected = false;
                }
            } else {
                // Disconnected clears the flag first, even when there is no observer or the phase
                // does not match.
                this.owner.iceConnected = false;
                CallSessionHandle callSessionHandle3 = this.owner.observer;
                if (callSessionHandle3 != null) {
                    CallController imCallServiceImpl4 = (CallController) callSessionHandle3;
                    MutableStateFlow mutableStateFlow2 = imCallServiceImpl4.getCallStateFlow();
                    CallPhase callPhase3 = ((ImCallUiState) mutableStateFlow2.getValue()).phase;
                    // Disconnect recovery applies only in CONNECTING or IN_CALL. In IN_CALL the
                    // link is also shown as reconnecting, cellular assist may be requested and a
                    // NotifyStateCoroutine is launched with the engine's capture tier.
                    if (callPhase3 == CallPhase.CONNECTING || callPhase3 == CallPhase.IN_CALL) {
                        CallPhase callPhase4 = CallPhase.IN_CALL;
                        if (callPhase3 == callPhase4) {
                            imCallServiceImpl4.updateLinkQuality(CallMediaState.RECONNECTING_MEDIA);
                            imCallServiceImpl4.maybeRequestCellularAssist("ice_disconnected");
                        }
                        // The stored recovery time is set 10000 ms past the current elapsed
                        // realtime, and the reconnect attempt counter starts again from 0.
                        imCallServiceImpl4.setLastMediaRecoveryAt(SystemClock.elapsedRealtime() + 10000L);
                        imCallServiceImpl4.setIceReconnectAttempts(0);
                        CoroutineScope launchScope = imCallServiceImpl4.getScope();
                        if (callPhase3 == callPhase4) {
                            CallMode callMode = this.owner.captureTier;
                            String str3 = ((ImCallUiState) mutableStateFlow2.getValue()).roomId;
                            Router.startCoroutineOrDefault(launchScope, null, 0, new NotifyStateCoroutine(imCallServiceImpl4, str3, callMode, null), 3);
                        }
                        // Grace period: 60000 ms when the call was IN_CALL, 18000 ms while still
                        // CONNECTING.
                        long j = 60000L;
                        if (callPhase3 != callPhase4) {
                            j = 18000L;
                        }
                        Intrinsics.checkNotNullParameter("ICE disconnected >>> phase=" + callPhase3.name() + " grace=" + j + "ms", "message");
                        // The old state watch is cancelled before a restart is scheduled and the
                        // grace timeout job is stored as the new stateWatchJob.
                        imCallServiceImpl4.cancelStateWatch();
                        if (imCallServiceImpl4.isInCallOrConnecting(callPhase3)) {
                            // Passes false, unlike the failed branch, which passes true.
                            imCallServiceImpl4.scheduleIceRestart(false);
                        }
                        imCallServiceImpl4.stateWatchJob = imCallServiceImpl4.startIceGraceTimeout(j);
                    }
                }
            }
        } else {
            this.owner.iceConnected = false;
            CallSessionHandle callSessionHandle4 = this.owner.observer;
            if (callSessionHandle4 != null) {
                CallController imCallServiceImpl5 = (CallController) callSessionHandle4;
                ImCallUiState imCallUiState = (ImCallUiState) imCallServiceImpl5.getCallStateFlow().getValue();
                CallPhase callPhase5 = imCallUiState.phase;
                // Failure handling applies only in CONNECTING or IN_CALL; other phases just clear
                // the flag.
                if (callPhase5 == CallPhase.CONNECTING || callPhase5 == CallPhase.IN_CALL) {
                    imCallServiceImpl5.cancelMediaWatch();
                    ImCallTrafficLogger.INSTANCE.logIceFailed(imCallUiState.roomId);
                    CallPhase callPhase6 = CallPhase.IN_CALL;
                    CallPhase callPhase7 = imCallUiState.phase;
                    if (callPhase7 == callPhase6) {
                        imCallServiceImpl5.updateLinkQuality(CallMediaState.RECONNECTING_MEDIA);
                        imCallServiceImpl5.maybeRequestCellularAssist("ice_failed");
                    }
                    // When the restart attempts have reached the maximum, the call is hung up with
                    // reason ice_failed; for example, with a maximum of 3 and 3 attempts used, no
                    // further restart is tried.
                    if (!imCallServiceImpl5.isInCallOrConnecting(callPhase7) || imCallServiceImpl5.getIceRestartAttempts() >= imCallServiceImpl5.getMaxIceRestartAttempts()) {
                        imCallServiceImpl5.cancelStateWatch();
                        imCallServiceImpl5.hangUp("ice_failed");
                        return;
                    }
                    // Below the limit the log shows the next attempt number (with 1 of 3 used it
                    // reads attempt=2/3), and a restart is scheduled with true.
                    int i1 = imCallServiceImpl5.getIceRestartAttempts() + 1;
                    int i2 = imCallServiceImpl5.getMaxIceRestartAttempts();
                    String name2 = callPhase7.name();
                    Intrinsics.checkNotNullParameter("ICE failed >>> try restart attempt=" + i1 + "/" + i2 + " phase=" + name2, "message");
                    imCallServiceImpl5.scheduleIceRestart(true);
                }
            }
        }
    }
}
