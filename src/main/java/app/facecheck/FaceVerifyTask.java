/*
 * Runnable that carries a verification result and posts a follow-up task to the page runner's
 * handler, so the result is handled on that handler's thread rather than the caller's.
 */
package app.facecheck;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import app.gif.GifFrameTask;
import app.result.ResultTask;

public final class FaceVerifyTask implements Runnable {

    public final CustomerServiceAdapter page;
    public final WbFaceVerifyResult result;
    public final int mode;

    public FaceVerifyTask(CustomerServiceAdapter page, WbFaceVerifyResult result, int mode) {
        this.mode = mode;
        this.page = page;
        this.result = result;
    }

    @Override
    public void run() {
        // mode selects which result callback gets posted
        switch (mode) {
            case 0:
                // Both posted tasks receive this object, so they read the page and the result
                // through it.
                this.page.runner.handler.post(new GifFrameTask(15, this));
                return;
            default:
                this.page.runner.handler.post(new ResultTask(this));
        }

    }
}
