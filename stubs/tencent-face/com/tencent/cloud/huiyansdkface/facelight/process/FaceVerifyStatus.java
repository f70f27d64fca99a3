// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    /** The liveness check a verification runs. */
    public enum Mode {
        GRADE
    }
}
