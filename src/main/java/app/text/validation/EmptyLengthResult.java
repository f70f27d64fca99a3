/*
 * Stateless marker for an empty-input outcome of a length check, used through INSTANCE; any two
 * instances are equal.
 */
package app.text.validation;

public final class EmptyLengthResult {

    /** 单例实例. */
    public static final EmptyLengthResult INSTANCE = new EmptyLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyLengthResult)) {
            return false;
        }
        EmptyLengthResult emptyLengthResult = (EmptyLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -1226589010;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
