/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.privatespace.group;

public interface GroupActionMarker {
}
