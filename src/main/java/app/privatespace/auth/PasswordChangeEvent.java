package app.privatespace.auth;

/**
 * One-shot event of the change-password screen (changed, mismatch, insecure, same as old, wrong old password, failed).
 */
public abstract class PasswordChangeEvent {
}
