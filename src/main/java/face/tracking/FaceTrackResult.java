/*
 * Tracked faces together with frame bytes and frame size.
 */
package face.tracking;

import com.tencent.cloud.nativeapi.face.YTFaceTracker;

public final class FaceTrackResult {
    public YTFaceTracker.TrackedFace[] faces;
    public byte[] bytes;
    public int frameWidth;
    public int frameHeight;
}
