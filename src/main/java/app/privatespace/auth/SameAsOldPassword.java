/*
 * Stateless PasswordChangeEvent with one shared INSTANCE; any two instances are equal, with a
 * fixed hash and name string.
 */
package app.privatespace.auth;

public final class SameAsOldPassword extends PasswordChangeEvent {
    public static final SameAsOldPassword INSTANCE = new SameAsOldPassword();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SameAsOldPassword);
    }

    public int hashCode() {
        return -573504965;
    }

    public String toString() {
        return "SameAsOldPassword";
    }
}
