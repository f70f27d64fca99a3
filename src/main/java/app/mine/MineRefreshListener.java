/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package app.mine;

public interface MineRefreshListener {
    void onMineRefreshPartComplete();
}
