/*
 * Stateless PasswordChangeEvent with one shared INSTANCE; any two instances are equal, with a
 * fixed hash and name string.
 */
package app.privatespace.auth;

public final class PasswordChanged extends PasswordChangeEvent {
    public static final PasswordChanged INSTANCE = new PasswordChanged();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordChanged);
    }

    public int hashCode() {
        return 1581597322;
    }

    public String toString() {
        return "PasswordChanged";
    }
}
