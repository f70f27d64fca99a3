/*
 * Declares a final class with no fields or methods.
 */
package app.im.group;

public final class EmptyPlaceholder {}
