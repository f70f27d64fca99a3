/*
 * Stateless PasswordChangeEvent with one shared INSTANCE; any two instances are equal, with a
 * fixed hash and name string.
 */
package app.privatespace.auth;

public final class PasswordInsecure extends PasswordChangeEvent {
    public static final PasswordInsecure INSTANCE = new PasswordInsecure();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordInsecure);
    }

    public int hashCode() {
        return 893801414;
    }

    public String toString() {
        return "PasswordInsecure";
    }
}
