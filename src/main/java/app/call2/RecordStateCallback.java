/*
 * When WebRTC starts audio capture, cancels the controller's pending audio route job and launches
 * a new one tagged capture; capture stop is ignored.
 */
package app.call2;

import app.util3.Router;

import kotlinx.coroutines.Job;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class RecordStateCallback implements JavaAudioDeviceModule.AudioRecordStateCallback {
    public final WebRtcEngine owner;

    public RecordStateCallback(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onWebRtcAudioRecordStart() {
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            CallController imCallServiceImpl = (CallController) callSessionHandle;
            Job cancellableJob = imCallServiceImpl.getAudioRouteJob();
            // PlayoutStateCallback also replaces this route job, and the previous one is cancelled
            // before the new one is stored, so a playout job still pending is dropped by a capture
            // start.
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            imCallServiceImpl.setAudioRouteJob(Router.startCoroutineOrDefault(imCallServiceImpl.getScope(), null, 0, (scope, continuation) -> AudioRouteJobKt.audioRouteJob(imCallServiceImpl, "capture", (kotlin.coroutines.Continuation) continuation), 3));
        }
    }

    @Override
    public final void onWebRtcAudioRecordStop() {
    }
}
