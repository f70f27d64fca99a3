/*
 * Singleton result value with no fields: every EmptyNewPassword equals every other through the
 * type check, and its hash is a fixed constant, consistent with that equality.
 */
package app.password.validation;

public final class EmptyNewPassword implements PasswordValidationResult {
    public static final EmptyNewPassword INSTANCE = new EmptyNewPassword();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyNewPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 874760737;
    }

    @Override
    public final String toString() {
        return "EmptyNewPassword";
    }
}
