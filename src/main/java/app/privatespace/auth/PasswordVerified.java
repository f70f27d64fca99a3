/*
 * Stateless submit result with one shared INSTANCE. The effect handler matches it to open the main
 * page and finish.
 */
package app.privatespace.auth;

public final class PasswordVerified extends PasswordSubmitResult {
    public static final PasswordVerified INSTANCE = new PasswordVerified();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PasswordVerified);
    }

    public int hashCode() {
        return -2011743390;
    }

    public String toString() {
        return "PasswordVerified";
    }
}
