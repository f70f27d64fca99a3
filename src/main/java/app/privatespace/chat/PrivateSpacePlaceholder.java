/*
 * Empty final class with no fields, methods or behavior.
 */
package app.privatespace.chat;

public final class PrivateSpacePlaceholder {}
