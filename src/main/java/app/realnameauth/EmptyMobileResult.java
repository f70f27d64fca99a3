/*
 * Stateless validation result that RealNameValidator.validate returns once the name and ID card
 * pass but the trimmed mobile number is empty.
 */
package app.realnameauth;

public final class EmptyMobileResult implements CancelOrderContinuation {

    public static final EmptyMobileResult INSTANCE = new EmptyMobileResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof EmptyMobileResult)) {
            return false;
        }
        EmptyMobileResult emptyMobileResult = (EmptyMobileResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1576703898;
    }

    @Override
    public final String toString() {
        return "EmptyMobile";
    }
}
