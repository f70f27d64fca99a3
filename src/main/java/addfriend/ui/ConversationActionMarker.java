/*
 * Empty marker interface: no members, so it only tags implementing types.
 */
package addfriend.ui;

public interface ConversationActionMarker {
}
