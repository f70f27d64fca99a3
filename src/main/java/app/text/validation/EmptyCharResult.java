/*
 * Stateless marker for an empty-input outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

public final class EmptyCharResult {

    /** 单例实例. */
    public static final EmptyCharResult INSTANCE = new EmptyCharResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyCharResult)) {
            return false;
        }
        EmptyCharResult emptyResult = (EmptyCharResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because every instance compares equal to every other.
        return -1030334421;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
