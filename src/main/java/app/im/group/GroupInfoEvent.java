/*
 * Empty interface with no members; implementing it only adds a common type.
 */
package app.im.group;

public interface GroupInfoEvent {
}
