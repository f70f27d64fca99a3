/*
 * Stateless PasswordChangeEvent with one shared INSTANCE; any two instances are equal, with a
 * fixed hash and name string.
 */
package app.privatespace.auth;

public final class PasswordMismatch extends PasswordChangeEvent {
    public static final PasswordMismatch INSTANCE = new PasswordMismatch();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordMismatch);
    }

    public int hashCode() {
        return -860115784;
    }

    public String toString() {
        return "PasswordMismatch";
    }
}
