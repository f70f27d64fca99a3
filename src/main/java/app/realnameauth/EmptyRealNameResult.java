/*
 * Stateless validation result that RealNameValidator.validate returns first when the trimmed name
 * is empty, before the ID card or mobile number is looked at.
 */
package app.realnameauth;

public final class EmptyRealNameResult implements CancelOrderContinuation {

    public static final EmptyRealNameResult INSTANCE = new EmptyRealNameResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of this class equals any other, which keeps equals consistent with the fixed
        // value from hashCode.
        if (!(obj instanceof EmptyRealNameResult)) {
            return false;
        }
        EmptyRealNameResult emptyRealNameResult = (EmptyRealNameResult) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 723271693;
    }

    @Override
    public final String toString() {
        return "EmptyRealName";
    }
}
