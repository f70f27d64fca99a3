/*
 * Empty interface that gives implementers a shared type with nothing to implement.
 */
package app.settings.ui;

public interface ListenerMarker {
}
