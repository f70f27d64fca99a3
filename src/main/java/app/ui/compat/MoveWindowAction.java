package app.ui.compat;

/**
 * Used as the argument type for the move-window action. Declares nothing of its own.
 */
public abstract class MoveWindowAction extends AccessibilityActionArgs {
}
