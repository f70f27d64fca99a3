/*
 * Stateless forgot-password event after which the collector clears the code input and shows a
 * toast; every GeoMarkRenewedNeedNewSms equals the shared instance, and the hash is fixed.
 */
package app.privatespace.auth;

public final class GeoMarkRenewedNeedNewSms extends ForgotPasswordEvent {
    public static final GeoMarkRenewedNeedNewSms instance = new GeoMarkRenewedNeedNewSms();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoMarkRenewedNeedNewSms)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -619252897;
    }

    public final String toString() {
        return "GeoMarkRenewedNeedNewSms";
    }
}
