package app.privatespace.auth;

/**
 * One-shot event of the forgot-password screen (code sent, reset done, geo mark expired or renewed, request failed).
 */
public abstract class ForgotPasswordEvent {
}
