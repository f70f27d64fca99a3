package app.privatespace.auth;

/**
 * Outcome of checking the new password on the set-password screen (saved, mismatch, insecure, ready to create).
 */
public abstract class PasswordValidation {
}
