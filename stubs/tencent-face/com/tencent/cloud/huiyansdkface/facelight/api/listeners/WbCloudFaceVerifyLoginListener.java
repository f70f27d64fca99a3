// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

/** Told whether initSdk accepted the verification's input. */
public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
