/*
 * Empty final class with no members or behaviour of its own.
 */
package app.im.group;

public final class GroupPlaceholder {
}
