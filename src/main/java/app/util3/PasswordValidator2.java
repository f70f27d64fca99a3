/*
 * Checks a new password and its confirmation against one rule set. isValidPassword enforces length
 * 8 to 20 with at least one letter and one digit. isPasswordConfirmed folds every check into a
 * boolean. checkPasswordResult reports the first failing check as a PasswordValidationResult
 * singleton.
 */
package app.util3;

import text.StringUtils;
import app.password.validation.EmptyConfirmPassword;
import app.password.validation.EmptyNewPassword;
import app.password.validation.InvalidNewPassword;
import app.password.validation.Mismatch;
import app.password.validation.Ok;
import app.password.validation.PasswordValidationResult;
import kotlin.jvm.internal.Intrinsics;

public abstract class PasswordValidator2 {
    /**
     * Example: "abc12345" twice gives true, "abcdefgh" twice gives false for lacking a digit, and
     * "abc12345" with "abc12346" gives false.
     */
    public static final boolean isPasswordConfirmed(String password, String confirmPassword) {
        boolean confirmed;
        if (!StringUtils.isEmpty(password) && !StringUtils.isEmpty(confirmPassword)) {
            if (isValidPassword(password) && Intrinsics.areEqual(password, confirmPassword)) {
                confirmed = true;
                return confirmed;
            }
        }
        confirmed = false;
        return confirmed;
    }

    // 8 to 20 characters with at least one letter and one digit
    public static final boolean isValidPassword(String password) {
        // Length counts UTF-16 chars. Character.isLetter and isDigit also accept non-ASCII letters
        // and digits, and each scan stops at its first match.
        int length = password.length();
        boolean valid = false;
        if (8 <= length && length < 21) {
            boolean hasLetter = false;
            boolean hasDigit = false;
            int i = 0;
            while (true) {
                if (i >= password.length()) {
                    break;
                }
                if (Character.isLetter(password.charAt(i))) {
                    hasLetter = true;
                    break;
                }
                i++;
            }
            int j = 0;
            while (true) {
                if (j >= password.length()) {
                    break;
                }
                if (Character.isDigit(password.charAt(j))) {
                    hasDigit = true;
                    break;
                }
                j++;
            }
            if (hasLetter && hasDigit) {
                valid = true;
            }
            return valid;
        }
        return false;
    }

    /**
     * Check order decides which failure wins. Both fields empty reports EmptyNewPassword, and a
     * too-short password with a different confirmation reports InvalidNewPassword rather than
     * Mismatch.
     */
    public static final PasswordValidationResult checkPasswordResult(String password, String confirmPassword) {
        if (StringUtils.isEmpty(password)) {
            return EmptyNewPassword.INSTANCE;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            return EmptyConfirmPassword.INSTANCE;
        }
        if (!isValidPassword(password)) {
            return InvalidNewPassword.INSTANCE;
        }
        if (!Intrinsics.areEqual(password, confirmPassword)) {
            return Mismatch.INSTANCE;
        }
        return Ok.INSTANCE;
    }
}
