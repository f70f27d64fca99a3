/*
 * Empty marker interface: it declares no members and only provides a shared type.
 */
package app.im.group;

public interface GroupUiEvent {
}
