/*
 * Stateless submit result with one shared INSTANCE. The effect handler compares results against it
 * to open the location page or show a toast.
 */
package app.privatespace.auth;

public final class LocationRequired extends PasswordSubmitResult {
    public static final LocationRequired INSTANCE = new LocationRequired();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LocationRequired);
    }

    public int hashCode() {
        return -1047760045;
    }

    public String toString() {
        return "LocationRequired";
    }
}
