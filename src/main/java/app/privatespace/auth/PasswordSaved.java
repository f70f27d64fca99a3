/*
 * Stateless PasswordValidation result with one shared instance; any two PasswordSaved objects are
 * equal, and both the hash and the text are fixed.
 */
package app.privatespace.auth;

public final class PasswordSaved extends PasswordValidation {
    public static final PasswordSaved instance = new PasswordSaved();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PasswordSaved)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -374757917;
    }

    public final String toString() {
        return "PasswordSaved";
    }
}
