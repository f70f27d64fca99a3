/*
 * Implements the WeReq callback for the auth upload so that each completed request leaves a single
 * log line under the "GuideActivity" tag; the start and finish hooks stay empty.
 */
package com.tencent.cloud.huiyansdk.ui;

import com.tencent.cloud.huiyansdkface.facelight.net.AuthUploadRequest;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import java.io.IOException;

import app.log.Logger2;

/** Logs the outcome of the auth upload request started from the guide screen. */
class GuideAuthUploadCallback implements WeReq.Callback {
    /**
     * With no body here, only success or failure produces output.
     */
    @Override
    public final void onStart(WeReq req) {
    }

    @Override
    public final void onFinish() {
    }

    public GuideAuthUploadCallback() {
    }

    @Override
    public final void onSuccess(WeReq req, Object result) {
        // This cast throws ClassCastException if the request delivers any other result type.
        AuthUploadRequest.AuthUploadResponse authUploadResponse = (AuthUploadRequest.AuthUploadResponse) result;
        int i = GuideActivity.initMarker;
        Logger2.b("GuideActivity", "upload auth success!");
    }

    @Override
    public final void onFailed(WeReq req, WeReq.ErrType errType, int i, String str, IOException iOException) {
        int i2 = GuideActivity.initMarker;
        // The parts are joined with no separators, so the line reads "upload auth
        // failed!errType=<type>i=<code>s=<message>".
        Logger2.c("GuideActivity", "upload auth failed!errType=" + errType + "i=" + i + "s=" + str);
    }
}
