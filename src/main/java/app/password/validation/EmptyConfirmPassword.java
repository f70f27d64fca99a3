/*
 * Stateless singleton PasswordValidationResult. equals matches any EmptyConfirmPassword by type,
 * and hashCode returns a constant, so equal values always share a hash, as the hashing contract
 * requires.
 */
package app.password.validation;

public final class EmptyConfirmPassword implements PasswordValidationResult {
    public static final EmptyConfirmPassword INSTANCE = new EmptyConfirmPassword();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyConfirmPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1275171905;
    }

    @Override
    public final String toString() {
        return "EmptyConfirmPassword";
    }
}
