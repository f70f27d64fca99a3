package Q4;

import kotlin.ranges.RangesKt;

/** R8-renamed kotlin.ranges coercions. */
public final class I5_2 {
    private I5_2() {
    }

    public static int h(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float g(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float c(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static long d(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }
}
