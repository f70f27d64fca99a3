/*
 * Immutable pair of a byte count and a nanosecond timestamp for a chunk of packet data, with
 * value-based equality so instances with the same size and timestamp compare and hash as equal.
 */
package app.audio.buffer;

public final class PacketInfo {
/**
     * Number of bytes.
     */
    public final int sizeInBytes;

    /**
     * Timestamp of this data packet in nanosecond.
     */
    public final long timestampNs;

    public PacketInfo(int sizeInBytes, long timestampNs) {
        this.sizeInBytes = sizeInBytes;
        this.timestampNs = timestampNs;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference short-circuits to true; other types, including null, are unequal.
        if (o == this) {
            return true;
        } else if (o instanceof PacketInfo) {
            PacketInfo that = (PacketInfo) o;
            return sizeInBytes == that.sizeInBytes && timestampNs == that.timestampNs;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes each field by multiplying by 1000003 and XOR-ing it in, using the same two fields
        // as equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= sizeInBytes;
        h$ *= 1000003;
        // Folds the long by XOR-ing its high 32 bits into its low bits; the compound assignment
        // then narrows the result to int.
        h$ ^= (timestampNs >>> 32) ^ timestampNs;
        return h$;
    }

    @Override
    public final String toString() {
        return "PacketInfo{" + "sizeInBytes=" + sizeInBytes + ", timestampNs=" + timestampNs + "}";
    }
}
