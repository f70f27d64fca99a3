/*
 * Start-up callback for native pose detection that logs a line on success; a failure call does
 * nothing here.
 */
package app.facecheck;

import com.tencent.cloud.nativeapi.pose.YTPoseDetectInterface;

import app.log.WLogger;

public final class PoseDetectListener implements YTPoseDetectInterface.PoseDetectResult {

    @Override
    public void onSuccess() {
        WLogger.i("D", "PoseDetect start success!");
    }

    @Override
    public void onFailed(int result, String message, String tips) {

    }
}
