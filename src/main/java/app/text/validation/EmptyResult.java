/*
 * Stateless marker for an empty-input outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

public final class EmptyResult {

    /** 单例实例. */
    public static final EmptyResult INSTANCE = new EmptyResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyResult)) {
            return false;
        }
        EmptyResult emptyResult = (EmptyResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 51154781;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
