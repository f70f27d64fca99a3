/*
 * Declares an empty interface; it has no methods and adds no behavior.
 */
package app.chat.ui;

public interface Marker2 {
}
