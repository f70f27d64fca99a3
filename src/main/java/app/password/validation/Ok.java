/*
 * Fieldless singleton PasswordValidationResult whose equals holds for any Ok and whose hashCode is
 * a single constant.
 */
package app.password.validation;

public final class Ok implements PasswordValidationResult {
    public static final Ok INSTANCE = new Ok();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ok)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1993380753;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
