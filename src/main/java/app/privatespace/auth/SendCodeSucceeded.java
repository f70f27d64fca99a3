/*
 * Stateless forgot-password event after which the collector shows a toast; equals accepts any
 * SendCodeSucceeded, so the shared instance matches, and hashCode is fixed.
 */
package app.privatespace.auth;

public final class SendCodeSucceeded extends ForgotPasswordEvent {
    public static final SendCodeSucceeded instance = new SendCodeSucceeded();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SendCodeSucceeded)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -1944472086;
    }

    public final String toString() {
        return "SendCodeSucceeded";
    }
}
