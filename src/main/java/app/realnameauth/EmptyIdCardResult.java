/*
 * Stateless validation result that RealNameValidator.validate returns once the name passes but the
 * trimmed ID card number is empty.
 */
package app.realnameauth;

public final class EmptyIdCardResult implements CancelOrderContinuation {

    public static final EmptyIdCardResult INSTANCE = new EmptyIdCardResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof EmptyIdCardResult)) {
            return false;
        }
        EmptyIdCardResult emptyIdCardResult = (EmptyIdCardResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1702310257;
    }

    @Override
    public final String toString() {
        return "EmptyIdCard";
    }
}
