/*
 * Stateless marker for a length-over-limit outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 长度超上限.
 */
public final class TooLongResult {

    /** 单例实例. */
    public static final TooLongResult INSTANCE = new TooLongResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TooLongResult)) {
            return false;
        }
        TooLongResult tooLongResult = (TooLongResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because every instance compares equal to every other.
        return -330768793;
    }

    @Override
    public final String toString() {
        return "TooLong";
    }
}
