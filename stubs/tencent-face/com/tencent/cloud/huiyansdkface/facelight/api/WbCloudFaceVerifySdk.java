// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
// There is no camera check here: initSdk accepts any Bundle that carries INPUT_DATA, and
// startWbFaceVerifySdk answers "not verified" unless setVerifiedOutcome(true) was called first.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private static volatile boolean verifiedOutcome;

    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Sets what the next verifications answer; false (the default) is "not verified". */
    public static void setVerifiedOutcome(boolean verified) {
        verifiedOutcome = verified;
    }

    public void initSdk(Context context, Bundle bundle, WbCloudFaceVerifyLoginListener listener) {
        Object data = bundle == null ? null : bundle.getSerializable(WbCloudFaceContant.INPUT_DATA);
        if (data instanceof InputData) {
            inputData = (InputData) data;
            listener.onLoginSuccess();
        } else {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "inputData is null"));
        }
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        if (inputData == null) {
            listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainParams", "11000", "未登录", "initSdk was not called")));
        } else if (verifiedOutcome) {
            listener.onFinish(new WbFaceVerifyResult(true, null));
        } else {
            listener.onFinish(new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainCompareServer", "66660011", "人脸验证未通过", "not verified")));
        }
    }

    public void release() {
        inputData = null;
    }

    /** What one verification is about: the order, the app's credentials and the check mode. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
