/*
 * Stateless marker for an out-of-range outcome of a length check, used through INSTANCE; any two
 * instances are equal.
 */
package app.text.validation;

public final class InvalidRangeLengthResult {

    /** 单例实例. */
    public static final InvalidRangeLengthResult INSTANCE = new InvalidRangeLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidRangeLengthResult)) {
            return false;
        }
        InvalidRangeLengthResult invalidRangeResult = (InvalidRangeLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal; toString matches
        // InvalidRangeResult.
        return -748559611;
    }

    @Override
    public final String toString() {
        return "InvalidRange";
    }
}
