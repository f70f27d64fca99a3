/*
 * Marker interface with no members, giving group scan events one common type.
 */
package app.im.group;

public interface GroupScanEvent {
}
