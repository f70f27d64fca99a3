/*
 * Marks the call state when the remote renderer draws its first frame, logging the room and phase;
 * frame resolution changes are ignored.
 */
package app.call2;

import app.location2.Logger2;

import org.webrtc.RendererCommon;

public final class RemoteRendererEvents implements RendererCommon.RendererEvents {
    public final WebRtcEngine owner;

    public RemoteRendererEvents(WebRtcEngine webRtcEngine) {
        this.owner = webRtcEngine;
    }

    @Override
    public final void onFirstFrameRendered() {
        // Without an observer the event is dropped.
        CallSessionHandle callSessionHandle = this.owner.observer;
        if (callSessionHandle != null) {
            CallController imCallServiceImpl = (CallController) callSessionHandle;
            ImCallUiState imCallUiState = (ImCallUiState) imCallServiceImpl.getCallStateFlow().getValue();
            // The log and state update happen only while remoteVideoReady is false, so a later
            // first-frame callback after readiness is recorded does nothing.
            if (!imCallUiState.remoteVideoReady) {
                String name = imCallUiState.phase.name();
                Logger2.logQuietly("ImCallServiceImpl", "onRemoteVideoFirstFrame >>> roomId=" + imCallUiState.roomId + " phase=" + name);
                imCallServiceImpl.updateState(ImCallUiState.copy(imCallUiState, null, null, null, null, false, false, true, false, false, false, false, 0L, null, false, 0, false, false, 8388351));
            }
        }
    }

    @Override
    public final void onFrameResolutionChanged(int i, int i2, int i3) {
    }
}
