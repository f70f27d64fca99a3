package hash2;

/** The same outlined helpers as hashing.HashUtils, called under this package. */
public final class HashUtils extends hashing.HashUtils {
    private HashUtils() {
    }
}
