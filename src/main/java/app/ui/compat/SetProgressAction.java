package app.ui.compat;

/**
 * Used as the argument type for the set-progress action. Declares nothing of its own.
 */
public abstract class SetProgressAction extends AccessibilityActionArgs {
}
