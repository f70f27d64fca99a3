/*
 * Stateless validation result that RealNameValidator.validate returns when the mobile number is
 * non-empty after trimming but is not 11 digits starting with 1.
 */
package app.realnameauth;

public final class InvalidMobileResult implements CancelOrderContinuation {

    public static final InvalidMobileResult INSTANCE = new InvalidMobileResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof InvalidMobileResult)) {
            return false;
        }
        InvalidMobileResult invalidMobileResult = (InvalidMobileResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1078950960;
    }

    @Override
    public final String toString() {
        return "InvalidMobile";
    }
}
