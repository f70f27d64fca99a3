// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

/** Handed the outcome of startWbFaceVerifySdk. */
public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
