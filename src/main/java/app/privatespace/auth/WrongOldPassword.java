/*
 * Stateless PasswordChangeEvent with one shared INSTANCE; any two instances are equal, with a
 * fixed hash and name string.
 */
package app.privatespace.auth;

public final class WrongOldPassword extends PasswordChangeEvent {
    public static final WrongOldPassword INSTANCE = new WrongOldPassword();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof WrongOldPassword);
    }

    public int hashCode() {
        return 2125158692;
    }

    public String toString() {
        return "WrongOldPassword";
    }
}
