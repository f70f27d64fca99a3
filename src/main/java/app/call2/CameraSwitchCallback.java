/*
 * Completes an asynchronous camera switch for the owning engine. On success it records which
 * camera is active and updates mirroring on the attached renderers. On either outcome it clears
 * the engine's connected flag.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;
import app.location2.Logger2;

import com.ixrivel.service.im.call.ImCallTextureViewRenderer;

import java.util.Iterator;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final WebRtcEngine owner;
    public final String target;

    public CameraSwitchCallback(WebRtcEngine webRtcEngine, String str) {
        this.owner = webRtcEngine;
        this.target = str;
    }

    @Override
    public final void onCameraSwitchDone(boolean z) {
        WebRtcEngine webRtcEngine = this.owner;
        // This flag is reset on both the done and error paths.
        webRtcEngine.connected = false;
        webRtcEngine.useFrontCamera = z;
        // Each sink that is a SurfaceViewRenderer or an ImCallTextureViewRenderer gets mirroring
        // equal to the front-camera flag; other sink types are left unchanged.
        Iterator it = webRtcEngine.sinks.iterator();
        while (it.hasNext()) {
            VideoSink videoSink = (VideoSink) it.next();
            if (videoSink instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) videoSink).setMirror(webRtcEngine.useFrontCamera);
            } else if (videoSink instanceof ImCallTextureViewRenderer) {
                ((ImCallTextureViewRenderer) videoSink).setMirror(webRtcEngine.useFrontCamera);
            }
        }
        Logger2.logQuietly("ImWebRtcEngine", "switchCamera done isFront=" + z + " target=" + this.target);
    }

    @Override
    public final void onCameraSwitchError(String str) {
        this.owner.connected = false;
        Intrinsics.checkNotNullParameter("switchCamera failed target=" + this.target + " error=" + str, "message");
    }
}
