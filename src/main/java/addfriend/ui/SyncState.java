/*
 * Empty interface shared by ReadyState and UnavailableState as the two shown sync states.
 */
package addfriend.ui;

public abstract interface SyncState {
}
