/*
 * Marker type with no members; the load states in this package implement it.
 */
package addfriend.ui;

public interface LoadState {}
