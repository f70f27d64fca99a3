// Stand-in for the Tencent face-verification SDK (YouTu pose detection), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.nativeapi.pose;

public class YTPoseDetectInterface {

    /** Told whether pose detection started. */
    public interface PoseDetectResult {
        void onSuccess();

        void onFailed(int result, String message, String tips);
    }
}
