/*
 * Declares a marker interface with no methods.
 */
package app.mine;

public interface MineTab {
}
