/*
 * Copies objectEncoders, valueEncoders and fallbackEncoder from a DataEncoder into final fields
 * typed Header, Integer and DataPayload. A mismatched type throws ClassCastException.
 */
package app.util3;

public final class DataBundle {
    public final Header header;
    public final Integer priority;
    public final DataPayload payload;

    public DataBundle(DataEncoder dataEncoder) {
        this.header = (Header) dataEncoder.objectEncoders;
        this.priority = (Integer) dataEncoder.valueEncoders;
        this.payload = (DataPayload) dataEncoder.fallbackEncoder;
    }
}
