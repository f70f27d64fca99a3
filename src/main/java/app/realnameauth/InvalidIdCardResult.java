/*
 * Stateless validation result that RealNameValidator.validate returns when the ID card number is
 * non-empty after trimming but does not match idCardPattern.
 */
package app.realnameauth;

public final class InvalidIdCardResult implements CancelOrderContinuation {

    public static final InvalidIdCardResult INSTANCE = new InvalidIdCardResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof InvalidIdCardResult)) {
            return false;
        }
        InvalidIdCardResult invalidIdCardResult = (InvalidIdCardResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1204557319;
    }

    @Override
    public final String toString() {
        return "InvalidIdCard";
    }
}
