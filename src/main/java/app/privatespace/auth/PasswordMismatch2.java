/*
 * Stateless PasswordValidation result kept as one shared instance; all PasswordMismatch2 objects
 * compare equal, the hash is a fixed constant, and toString omits the trailing 2.
 */
package app.privatespace.auth;

public final class PasswordMismatch2 extends PasswordValidation {
    public static final PasswordMismatch2 instance = new PasswordMismatch2();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PasswordMismatch2)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -933442318;
    }

    public final String toString() {
        return "PasswordMismatch";
    }
}
