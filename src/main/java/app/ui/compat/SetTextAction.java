package app.ui.compat;

/**
 * Used as the argument type for action id 2097152. Declares nothing of its own.
 */
public abstract class SetTextAction extends AccessibilityActionArgs {
}
