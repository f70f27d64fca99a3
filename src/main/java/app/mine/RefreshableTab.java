/*
 * Declares a refresh hook that MineEventCollector calls on the current tab.
 */
package app.mine;

public interface RefreshableTab {
    void refresh();
}
