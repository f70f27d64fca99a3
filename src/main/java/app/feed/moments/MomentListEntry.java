/*
 * Marker interface with no members, used to type moment list entries.
 */
package app.feed.moments;

public interface MomentListEntry {}
