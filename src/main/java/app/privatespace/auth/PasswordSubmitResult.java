package app.privatespace.auth;

/**
 * Result of submitting the space password on the enter-password screen (verified, wrong, frozen, location required, failed).
 */
public abstract class PasswordSubmitResult {
}
