/*
 * When WebRTC starts audio playout, cancels the controller's pending audio route job and launches
 * a new one tagged playout; playout stop is ignored.
 */
package app.call2;

import app.util3.Router;

import kotlinx.coroutines.Job;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class PlayoutStateCallback implements JavaAudioDeviceModule.AudioTrackStateCallback {
    public final WebRtcEngine owner;

    public PlayoutStateCallback(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onWebRtcAudioTrackStart() {
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            CallController imCallServiceImpl = (CallController) callSessionHandle;
            Job cancellableJob = imCallServiceImpl.getAudioRouteJob();
            // The previous job is cancelled before the slot is replaced, and RecordStateCallback
            // uses the same slot, so whichever of playout or capture starts last owns it.
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            imCallServiceImpl.setAudioRouteJob(Router.startCoroutineOrDefault(imCallServiceImpl.getScope(), null, 0, (scope, continuation) -> AudioRouteJobKt.audioRouteJob(imCallServiceImpl, "playout", (kotlin.coroutines.Continuation) continuation), 3));
        }
    }

    @Override
    public final void onWebRtcAudioTrackStop() {
    }
}
