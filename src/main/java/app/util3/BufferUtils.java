/*
 * Abstract base with two abstract operations and a static helper that picks a grown capacity.
 */
package app.util3;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class BufferUtils {
    public abstract BufferUtils withValue(Object obj);

    public abstract List request(String str, List list) throws SSLPeerUnverifiedException;

    public static int newCapacity(int i, int i2) {
        if (i2 < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        if (i2 <= i) {
            return i;
        }
        // The capacity grows to 1.5 times plus one, so 10 becomes 16. If that is still short, it
        // uses the power of two at or above the need, so 40 gives 64. A negative result from
        // overflow is clamped to MAX_VALUE.
        int i3 = i + (i >> 1) + 1;
        if (i3 < i2) {
            i3 = Integer.highestOneBit(i2 - 1) << 1;
        }
        if (i3 < 0) {
            return Integer.MAX_VALUE;
        }
        return i3;
    }
}
