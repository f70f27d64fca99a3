/*
 * Empty CommandArguments subtype recorded as the argument type of legacy action id 131072.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetSelectionAction extends AccessibilityViewCommand.CommandArguments {
}
