package app.call2;

import app.common.scope.CancellableJob;
import app.util3.Router;

import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * The capture counterpart of the playout callback. Starting the recorder cancels the tracked route
 * job and starts a "capture" route job in its place.
 */
public final class RecordStateCallback implements JavaAudioDeviceModule.AudioRecordStateCallback {
    public final WebRtcEngine owner;

    public RecordStateCallback(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onWebRtcAudioRecordStart() {
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            ImCallServiceImpl imCallServiceImpl = (ImCallServiceImpl) callSessionHandle;
            CancellableJob cancellableJob = imCallServiceImpl.audioRouteJob;
            if (cancellableJob != null) {
                cancellableJob.cancel(null);
            }
            AudioRouteJob audioRouteJob = new AudioRouteJob(imCallServiceImpl, "capture", null);
            imCallServiceImpl.audioRouteJob = Router.startCoroutineOrDefault(imCallServiceImpl.scope, null, 0, audioRouteJob, 3);
        }
    }

    @Override
    public final void onWebRtcAudioRecordStop() {
    }
}
