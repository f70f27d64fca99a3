/*
 * Empty CommandArguments subtype recorded as the argument type of the move-window accessibility
 * action.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class MoveWindowAction extends AccessibilityViewCommand.CommandArguments {
}
