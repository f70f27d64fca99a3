package app.ui.compat;

/**
 * Used as the argument type for action id 131072. Declares nothing of its own.
 */
public abstract class SetSelectionAction extends AccessibilityActionArgs {
}
