// Stand-in for the Tencent face-verification SDK (WbCloudFaceVerifySdk), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.api;

/** Keys and values of the Bundle handed to WbCloudFaceVerifySdk.initSdk. */
public class WbCloudFaceContant {
    public static final String INPUT_DATA = "inputData";
    public static final String LANGUAGE = "language";
    public static final String LANGUAGE_ZH_CN = "language_zh_cn";
    public static final String COLOR_MODE = "colorMode";
    public static final String WHITE = "white";
    public static final String VIDEO_UPLOAD = "videoUpload";
    public static final String PLAY_VOICE = "playVoice";
    public static final String COMPARE_TYPE = "compareType";
    public static final String ID_CARD = "idCard";
    public static final String IS_ENABLE_LOG = "isEnableLog";
}
