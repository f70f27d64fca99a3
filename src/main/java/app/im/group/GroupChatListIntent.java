/*
 * Marker interface with no members, giving group chat list intents one common type.
 */
package app.im.group;

public interface GroupChatListIntent {
}
