/*
 * Second pose detection start-up callback that logs its own success line, does nothing when the
 * start fails and holds no owner reference.
 */
package app.facecheck;

import com.tencent.cloud.nativeapi.pose.YTPoseDetectInterface;

import app.log.WLogger;

public final class SilentPoseDetectListener implements YTPoseDetectInterface.PoseDetectResult {
    public SilentPoseDetectListener() {
    }

    @Override
    public void onSuccess() {
        WLogger.i("D", "SlientPoseDetect start success!");
    }

    @Override
    public void onFailed(int result, String message, String tips) {
    }
}
