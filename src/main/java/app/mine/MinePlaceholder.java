/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.mine;

public final class MinePlaceholder {
}
