/*
 * Enum with one constant, FaceLiveFragment, and an empty constructor.
 */
package app.galvilix;

public enum FaceLiveScreen {
    FaceLiveFragment;

    FaceLiveScreen() {
    }
}
