package app.privatespace.auth;

/**
 * Injector of the private-space change-password screen's Hilt base, which casts its generated component (the
 * activity component) to it before reading the forgot-password navigator from the singleton component.
 */
public interface ChangePasswordActivity_GeneratedInjector {}
