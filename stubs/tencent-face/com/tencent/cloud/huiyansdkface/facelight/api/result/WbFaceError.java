// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/** Why a login or a verification failed. */
public class WbFaceError {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
