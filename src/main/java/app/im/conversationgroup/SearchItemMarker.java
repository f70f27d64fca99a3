/*
 * Declares no members, so implementing it only tags a type.
 */
package app.im.conversationgroup;

public interface SearchItemMarker {

}
