/*
 * Stateless validation result that RealNameValidator.validate returns when the name is non-empty
 * after trimming but is not 2 to 20 Han characters.
 */
package app.realnameauth;

public final class InvalidRealNameResult implements CancelOrderContinuation {

    public static final InvalidRealNameResult INSTANCE = new InvalidRealNameResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof InvalidRealNameResult)) {
            return false;
        }
        InvalidRealNameResult invalidRealNameResult = (InvalidRealNameResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1972492041;
    }

    @Override
    public final String toString() {
        return "InvalidRealName";
    }
}
