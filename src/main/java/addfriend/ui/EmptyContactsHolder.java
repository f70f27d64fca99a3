/*
 * Final class with no fields, constructors or methods of its own.
 */
package addfriend.ui;

public final class EmptyContactsHolder {
}
