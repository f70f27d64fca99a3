/*
 * Stateless PasswordValidationResult singleton. equals checks only the type, so all Mismatch
 * objects compare equal, and the constant hashCode agrees with that.
 */
package app.password.validation;

public final class Mismatch implements PasswordValidationResult {
    public static final Mismatch INSTANCE = new Mismatch();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mismatch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1268676129;
    }

    @Override
    public final String toString() {
        return "Mismatch";
    }
}
