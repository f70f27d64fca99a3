/*
 * Stateless PasswordValidation result kept as one shared instance; every PasswordInsecure2 is
 * equal, hashCode returns a fixed constant, and toString omits the trailing 2.
 */
package app.privatespace.auth;

public final class PasswordInsecure2 extends PasswordValidation {
    public static final PasswordInsecure2 instance = new PasswordInsecure2();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PasswordInsecure2)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 820474880;
    }

    public final String toString() {
        return "PasswordInsecure";
    }
}
