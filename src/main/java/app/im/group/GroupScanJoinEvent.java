/*
 * Marker interface with no members, giving group scan join events one common type.
 */
package app.im.group;

public interface GroupScanJoinEvent {
}
