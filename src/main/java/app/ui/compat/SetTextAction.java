/*
 * Empty CommandArguments subtype recorded as the argument type of legacy action id 2097152.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetTextAction extends AccessibilityViewCommand.CommandArguments {
}
