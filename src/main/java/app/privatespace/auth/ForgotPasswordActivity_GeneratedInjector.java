package app.privatespace.auth;

/**
 * Injector of PrivateSpaceForgotPasswordActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface ForgotPasswordActivity_GeneratedInjector {}
