/*
 * Forwards native face tracker log lines to the app logger at info level under the fixed
 * "YTFaceTracker" tag, whatever tag the tracker passes.
 */
package app.facecheck;

import com.tencent.cloud.nativeapi.face.YTFaceTracker;

import app.log.WLogger;

public final class FaceTrackerLoggerListener implements YTFaceTracker.IYtLoggerListener {

    public final CustomerServiceAdapter owner;

    public FaceTrackerLoggerListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public void log(String tag, String logMsg) {
        WLogger.i("YTFaceTracker", logMsg);
    }
}
