/*
 * Stateless marker for an out-of-range outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

public final class InvalidRangeResult {

    /** 单例实例. */
    public static final InvalidRangeResult INSTANCE = new InvalidRangeResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidRangeResult)) {
            return false;
        }
        InvalidRangeResult invalidRangeResult = (InvalidRangeResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal; toString matches
        // InvalidRangeLengthResult.
        return -1007256202;
    }

    @Override
    public final String toString() {
        return "InvalidRange";
    }
}
