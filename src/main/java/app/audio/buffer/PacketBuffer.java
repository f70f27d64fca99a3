package app.audio.buffer;

import timing.Durations;

import java.nio.ByteBuffer;

/**
 * A buffered data packet that is read out in chunks.
 */
public final class PacketBuffer {
    public final int bytesPerSecond, frameSize;

    /**
     * Raw audio data.
     */
    public final ByteBuffer buffer;

    /**
     * Timestamp of this data packet in nanosecond.
     */
    public long timestampNs;

    public PacketBuffer(ByteBuffer buffer_, PacketInfo info_, int bytesPerSecond_, int frameSize_) {
        // Rewinding makes the size check count from index 0 to the limit, and reading starts at
        // the beginning.
        buffer_.rewind();

        int sizeInBytes = buffer_.limit() - buffer_.position();
        if (sizeInBytes != info_.sizeInBytes) {
            throw new IllegalStateException("Byte buffer size is not match with packet info: "
                    + sizeInBytes + " != " + info_.sizeInBytes);
        }

        frameSize = frameSize_;
        bytesPerSecond = bytesPerSecond_;
        buffer = buffer_;
        timestampNs = info_.timestampNs;
    }

    /**
     * Reads some data into the given buffer.
     *
     * @param buffer_ The buffer.
     * @return The packet information of the data read.
     */
    public final PacketInfo readInto(ByteBuffer buffer_) {
        // The returned info keeps the timestamp from before this read. timestampNs advances only
        // on a partial read; a read that empties the buffer leaves it unchanged.
        long timestampNs_ = timestampNs;
        int sizeInBytes;
        int pos = buffer.position();
        int target_pos = buffer_.position();

        if (buffer.remaining() > buffer_.remaining()) {
            sizeInBytes = buffer_.remaining();
            timestampNs += Durations.framesToNanos(frameSize, Durations.sizeToFrames(bytesPerSecond, sizeInBytes));
            // A duplicate limited to sizeInBytes copies just what fits without changing this
            // buffer's limit.
            ByteBuffer buf = buffer.duplicate();
            buf.position(pos).limit(pos + sizeInBytes);
            buffer_.put(buf);
        } else {
            sizeInBytes = buffer.remaining();
            buffer_.put(buffer);
        }

        // The destination is left with its position at the start of the copied bytes and its limit
        // at their end.
        buffer_.limit(target_pos + sizeInBytes).position(target_pos);
        buffer.position(pos + sizeInBytes);
        return new PacketInfo(sizeInBytes, timestampNs_);
    }
}
