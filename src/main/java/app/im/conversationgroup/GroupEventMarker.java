/*
 * Marker type with no members; implementers share only this supertype.
 */
package app.im.conversationgroup;

public interface GroupEventMarker {}
