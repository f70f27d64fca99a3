/*
 * Runnable posted when encoding ends, where the mode picks one of two paths. Mode 0 finishes the
 * verification only if the page is not already finished and its status code reads 6, then marks
 * the page finished and releases it. Any other mode stops the recorder and, when encoding failed,
 * empties the frame buffer and clears the output path.
 */
package app.facecheck;

import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import app.log.WLogger;

public final class EncodeFinishTask implements Runnable {

    public final CustomerServiceAdapter page;
    public final boolean encodeOk;
    public final int mode;

    public EncodeFinishTask(CustomerServiceAdapter page, boolean encodeOk, int mode) {
        this.mode = mode;
        this.page = page;
        this.encodeOk = encodeOk;
    }

    @Override
    public void run() {
        String errMsg;
        switch (mode) {
            case 0:
                if (!page.finished) {
                    FaceVerifyStatus status = page.status;
                    if (status == null || status.f() != 6) {
                        errMsg = page.status == null ? "mFaceVerifyStatus is NULL!" : "mFaceVerifyStatus.getCurStatus()=" + page.status.f();
                        WLogger.e("D", errMsg);
                        return;
                    } else {
                        WLogger.i("D", "mFaceVerifyStatus.getCurStatus()=" + page.status.f());
                        if (encodeOk) {
                            WLogger.i("D", "onEncodeFinish timeout!");
                            // finishVerify gets false only when encoding succeeded and the page
                            // has not passed its timeout value; both other cases pass true.
                            if (!page.isTimeout(page.timeoutValue)) {
                                page.finishVerify(false);
                            } else {
                                page.finishVerify(true);
                            }
                        } else {
                            page.finishVerify(true);
                        }
                        // Setting finished stops a later mode 0 run from finishing or releasing
                        // the page a second time.
                        page.finished = true;
                        page.release();
                        return;
                    }
                }
                return;
            default:
                page.recorder.stop();
                if (!encodeOk) {
                    WLogger.i("D", "dont output,delete origin!");
                    page.frameBuffer.reset();
                    page.outputPath = "";
                }
        }
    }
}
