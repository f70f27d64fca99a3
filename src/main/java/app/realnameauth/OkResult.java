/*
 * Stateless validation result that RealNameValidator.validate returns only when the name, ID card
 * and mobile number all pass their checks.
 */
package app.realnameauth;

public final class OkResult implements CancelOrderContinuation {

    public static final OkResult INSTANCE = new OkResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, so equality checks against INSTANCE hold.
        if (!(obj instanceof OkResult)) {
            return false;
        }
        OkResult okResult = (OkResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 857502693;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
