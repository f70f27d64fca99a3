/*
 * Empty CommandArguments subtype recorded as the argument type of legacy ids 1024 and 2048.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class ExpandAction extends AccessibilityViewCommand.CommandArguments {
}
