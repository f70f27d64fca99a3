/*
 * Holds one frame's byte data, a float array and a text label together.
 */
package face.tracking;

public final class FaceFrameData {
    public final byte[] bytes;
    public final float[] floats;
    public final String label;

    public FaceFrameData(byte[] bytes, float[] floats, String label) {
        this.bytes = bytes;
        this.floats = floats;
        this.label = label;
    }
}
