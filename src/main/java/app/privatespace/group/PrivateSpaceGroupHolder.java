/*
 * Empty final class that declares no fields, constructors or methods.
 */
package app.privatespace.group;

public final class PrivateSpaceGroupHolder {
}
