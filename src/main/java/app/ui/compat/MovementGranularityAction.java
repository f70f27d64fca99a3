package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Used as the argument type for action ids 256 and 512. Declares nothing of its own.
 */
public abstract class MovementGranularityAction extends AccessibilityViewCommand.CommandArguments {
}
