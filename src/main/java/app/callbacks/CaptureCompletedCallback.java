/*
 * Camera capture callback: when kind is non-zero, each completed capture makes it take the session
 * lock and submit the session's repeating capture setup as a one-request burst, built via
 * CaptureConfigs.duplicate. Kind zero ignores every completion.
 */
package app.callbacks;

import app.cameracore.CaptureSetup;
import app.cameracore.SessionSetup;
import app.requests.CaptureConfigs;
import app.util3.LogUtils;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

public final class CaptureCompletedCallback extends CameraCaptureSession.CaptureCallback {
    /**
     * Zero turns the reaction in onCaptureCompleted off; any other value turns it on for every
     * completion.
     */
    public final int kind;
    public final CameraSession session;

    public CaptureCompletedCallback(CameraSession session, int n) {
        this.kind = n;
        this.session = session;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        if (this.kind != 0) {
            Object object = this.session.lock;
            // Holding the lock stops sessionConfig from changing between the null check and the
            // burst submission.
            synchronized (object) {
                SessionSetup sessionConfig = this.session.sessionConfig;
                // With no session config there is nothing to repeat, so the completion is dropped.
                if (sessionConfig != null) {
                    CaptureSetup repeatingConfig = sessionConfig.repeatingConfig;
                    LogUtils.debug("CaptureSession");
                    CameraSession session = this.session;
                    // getClass() here only throws NullPointerException if quirks is null; its
                    // result is not used.
                    session.quirks.getClass();
                    // The burst list holds exactly one request, built from the repeating setup.
                    session.issueBurstCaptureRequest(Collections.singletonList(CaptureConfigs.duplicate(repeatingConfig)));
                }
            }
        }
    }
}
