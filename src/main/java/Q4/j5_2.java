package Q4;

/** R8-renamed kotlin.collections.MapsKt helper: a hash map's capacity for an expected number of entries. */
public final class j5_2 {
    private j5_2() {
    }

    public static int a(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
