// Stand-in for the Tencent face-verification SDK (YouTu face tracker), which no registry serves:
// only the members the app calls.
package com.tencent.cloud.nativeapi.face;

public class YTFaceTracker {

    /** One face found in a frame. */
    public static class TrackedFace {
    }
}
