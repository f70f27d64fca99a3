package app.ui.compat;

/**
 * Used as the argument type for the scroll-to-position action. Declares nothing of its own.
 */
public abstract class ScrollToPositionAction extends AccessibilityActionArgs {
}
