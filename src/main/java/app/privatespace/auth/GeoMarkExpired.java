/*
 * Stateless forgot-password event after which the collector toasts and finishes the activity;
 * equals accepts any GeoMarkExpired, and hashCode returns a fixed constant.
 */
package app.privatespace.auth;

public final class GeoMarkExpired extends ForgotPasswordEvent {
    public static final GeoMarkExpired instance = new GeoMarkExpired();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoMarkExpired)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -444744023;
    }

    public final String toString() {
        return "GeoMarkExpired";
    }
}
