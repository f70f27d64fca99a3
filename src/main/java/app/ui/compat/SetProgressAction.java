/*
 * Empty CommandArguments subtype recorded as the argument type of the set-progress accessibility
 * action.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetProgressAction extends AccessibilityViewCommand.CommandArguments {
}
