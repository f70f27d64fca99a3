/*
 * Empty CommandArguments subtype recorded as the argument type of the scroll-to-position
 * accessibility action.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class ScrollToPositionAction extends AccessibilityViewCommand.CommandArguments {
}
