/*
 * Declares an empty final class with no fields or methods.
 */
package app.privatespace.auth;

public final class PrivateSpaceHolder {}
