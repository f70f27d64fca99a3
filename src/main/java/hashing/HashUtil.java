package hashing;

/** Hash spreading for the compact open hash tables (CompactHashMap, CommonUtils.removeEntry). */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * The key's hashCode (0 for null), multiplied and rotated so that keys differing only in high
     * bits still land in different buckets of a small power-of-two table.
     */
    public static int hashOf(Object key) {
        int hashCode = key == null ? 0 : key.hashCode();
        return 461845907 * Integer.rotateLeft(hashCode * -862048943, 15);
    }
}
