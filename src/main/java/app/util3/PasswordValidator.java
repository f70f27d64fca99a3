package app.util3;

/**
 * Checks a pay password: exactly six digits.
 */
public final class PasswordValidator {
    private PasswordValidator() {
    }

    public static boolean isValid(String password) {
        if (password == null || password.length() != 6) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (password.charAt(i) < '0' || password.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
