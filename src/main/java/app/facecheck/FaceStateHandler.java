/*
 * Status callback that stores each new status code on the shared progress listener singleton. Code
 * 2 clears the timer's busy flag and creates its Timer if none exists; code 9 stops the progress;
 * other codes only update the stage.
 */
package app.facecheck;

import app.log.WLogger;
import app.task.InterestLayoutController;
import face.live.NetworkChecker;
import face.live.ProgressListener;

import java.util.Timer;

public final class FaceStateHandler extends com.tencent.cloud.huiyansdkface.facelight.process.face.e_2 {

    @Override
    public void a(int curStatus) {
        ProgressListener progressListener = (ProgressListener) NetworkChecker.instance();
        progressListener.stage = curStatus;
        if (curStatus == 2) {
            InterestLayoutController wbTimer = progressListener.layout;
            wbTimer.getClass();
            WLogger.i("WbTimer", "reset");
            wbTimer.busy = false;
            if (((Timer) wbTimer.target) == null) {
                wbTimer.target = new Timer();
            }
        } else if (curStatus == 9) {
            progressListener.stopProgress();
        }
    }
}
