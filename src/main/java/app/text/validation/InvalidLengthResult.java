/*
 * Stateless marker for an invalid-length outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

public final class InvalidLengthResult {

    /** 单例实例. */
    public static final InvalidLengthResult INSTANCE = new InvalidLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidLengthResult)) {
            return false;
        }
        InvalidLengthResult invalidLengthResult = (InvalidLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because every instance compares equal to every other.
        return -1658349413;
    }

    @Override
    public final String toString() {
        return "InvalidLength";
    }
}
