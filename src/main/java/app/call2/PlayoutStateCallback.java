package app.call2;

import app.common.scope.CancellableJob;
import app.util3.Router;

import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Reroutes audio whenever playout starts. Any running route job is cancelled before the new one is
 * stored, so at most one job is tracked in audioRouteJob.
 */
public final class PlayoutStateCallback implements JavaAudioDeviceModule.AudioTrackStateCallback {
    public final WebRtcEngine owner;

    public PlayoutStateCallback(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onWebRtcAudioTrackStart() {
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            // The cast throws ClassCastException if the observer is any other CallSessionHandle
            // implementation.
            ImCallServiceImpl imCallServiceImpl = (ImCallServiceImpl) callSessionHandle;
            CancellableJob cancellableJob = imCallServiceImpl.audioRouteJob;
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            AudioRouteJob audioRouteJob = new AudioRouteJob(imCallServiceImpl, "playout", null);
            imCallServiceImpl.audioRouteJob = Router.startCoroutineOrDefault(imCallServiceImpl.scope, null, 0, audioRouteJob, 3);
        }
    }

    @Override
    public final void onWebRtcAudioTrackStop() {
    }
}
