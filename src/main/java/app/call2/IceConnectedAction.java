/*
 * Runs once ICE reports connected or completed. It stops the watchdog and restart jobs, resets the
 * ICE restart count, re-sends the local media state for calls that started as video, and starts a
 * quality monitor if none is running. A call already in IN_CALL then only gets its audio route
 * reapplied. Any other phase has its connecting timeout and ring timers cancelled and is moved to
 * IN_CALL with good media state.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.location2.Logger2;
import results.ResultUtils;
import app.util3.Router;

import com.ixrivel.service.im.protocol.ImCallTrafficLogger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IceConnectedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallController session;

    public IceConnectedAction(CallController imCallServiceImpl, Continuation continuation) {
        super(2, continuation);
        this.session = imCallServiceImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IceConnectedAction(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IceConnectedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CallController imCallServiceImpl = this.session;
        imCallServiceImpl.cancelStateWatch();
        Job cancellableJob = imCallServiceImpl.getIceRestartJob();
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        imCallServiceImpl.setIceRestartJob(null);
        imCallServiceImpl.cancelMediaWatch();
        // Resetting to 0 gives the next ICE failure a full restart budget again, since the failure
        // handler compares this count with the maximum.
        imCallServiceImpl.setIceRestartAttempts(0);
        MutableStateFlow mutableStateFlow2 = imCallServiceImpl.getCallStateFlow();
        ImCallUiState imCallUiState = (ImCallUiState) mutableStateFlow2.getValue();
        CallPhase callPhase = imCallUiState.phase;
        // Media state is re-sent only in CONNECTING or IN_CALL, and only for calls whose initial
        // media type was video; voice-only calls skip this block.
        if (callPhase == CallPhase.IN_CALL || callPhase == CallPhase.CONNECTING) {
            CallMediaType callMediaType = CallMediaType.VIDEO;
            if (imCallUiState.initialMediaType == callMediaType) {
                boolean z = imCallUiState.switchedToVoice;
                WebRtcEngine webRtcEngine = imCallServiceImpl.getWebRtcEngine();
                if (z) {
                    webRtcEngine.sdpSet = true;
                    // sdpSet is raised before the send and lowered only when sendMessage returns
                    // true, so it stays set only if the switch_voice message could not be sent.
                    if (webRtcEngine.sendMessage("{\"type\":\"switch_voice\"}")) {
                        webRtcEngine.sdpSet = false;
                    }
                    webRtcEngine.pendingAnswer = Boolean.FALSE;
                    webRtcEngine.sendMessage("{\"type\":\"camera\",\"enabled\":false}");
                    imCallServiceImpl.sendMediaUpdate("switch_voice", Boolean.FALSE);
                } else {
                    // The flag is concatenated as is, so a null localVideoEnabled yields
                    // "enabled":null in the message.
                    Boolean bool = imCallUiState.localVideoEnabled;
                    webRtcEngine.pendingAnswer = bool;
                    webRtcEngine.sendMessage("{\"type\":\"camera\",\"enabled\":" + bool + "}");
                    imCallServiceImpl.sendMediaUpdate("camera", bool);
                }
            }
        }
        Job pendingOffer = imCallServiceImpl.getQualityMonitorJob();
        // A new monitor starts, with connectStartedAt reset to 0, only when there is no monitor
        // job or the stored one is no longer active; a live monitor is kept.
        if (pendingOffer == null || !pendingOffer.isActive()) {
            imCallServiceImpl.setConnectStartedAt(0L);
            imCallServiceImpl.setQualityMonitorJob(Router.startCoroutineOrDefault(imCallServiceImpl.getScope(), null, 0, (scope, continuation) -> QualityReportCoroutineKt.qualityReportCoroutine(imCallServiceImpl, (kotlin.coroutines.Continuation) continuation), 3));
        }
        Unit unit = Unit.INSTANCE;
        CallPhase callPhase2 = imCallUiState.phase;
        CallPhase callPhase3 = CallPhase.IN_CALL;
        // The phase tested is the snapshot taken before this step, so a reconnect during IN_CALL
        // reapplies the audio route without touching timers or state.
        if (callPhase2 == callPhase3) {
            imCallServiceImpl.applyAudioRoute(false, true);
        } else {
            imCallServiceImpl.markMediaLinkRecovered("ice_connected");
            ImCallTrafficLogger.INSTANCE.logIceConnected(imCallUiState.roomId);
            String name = callPhase2.name();
            boolean z2 = imCallServiceImpl.getSpeakerOn();
            Logger2.logQuietly("ImCallServiceImpl", "onIceConnectionConnected >>> roomId=" + imCallUiState.roomId + " phase=" + name + " speaker=" + z2 + " muted=" + imCallUiState.muted);
            imCallServiceImpl.cancelConnectingTimeout();
            imCallServiceImpl.cancelRingTimers();
            imCallServiceImpl.applyAudioRoute(false, true);
            // Re-reads the flow value rather than reusing the snapshot, so the copy builds on the
            // state as it is now, with phase IN_CALL and media state GOOD.
            imCallServiceImpl.updateState(imCallServiceImpl.withConnectedAt(ImCallUiState.copy((ImCallUiState) mutableStateFlow2.getValue(), callPhase3, null, null, null, false, false, false, false, false, false, false, 0L, CallMediaState.GOOD, false, 0, false, false, 7602174)));
        }
        return unit;
    }
}
