/*
 * Fieldless PasswordValidationResult exposed as INSTANCE. Equality depends only on being an
 * EmptyOldPassword, and hashCode returns one constant for all instances.
 */
package app.password.validation;

public final class EmptyOldPassword implements PasswordValidationResult {
    public static final EmptyOldPassword INSTANCE = new EmptyOldPassword();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyOldPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1979078568;
    }

    @Override
    public final String toString() {
        return "EmptyOldPassword";
    }
}
