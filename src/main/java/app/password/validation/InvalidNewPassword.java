/*
 * Singleton PasswordValidationResult without state: any InvalidNewPassword equals INSTANCE, and
 * hashCode is a constant that keeps HashMap and HashSet lookups consistent with that equality.
 */
package app.password.validation;

public final class InvalidNewPassword implements PasswordValidationResult {
    public static final InvalidNewPassword INSTANCE = new InvalidNewPassword();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvalidNewPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1610589815;
    }

    @Override
    public final String toString() {
        return "InvalidNewPassword";
    }
}
