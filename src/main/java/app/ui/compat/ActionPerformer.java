/*
 * Callback contract for carrying out an accessibility action on a host view, using that action's
 * command arguments.
 */
package app.ui.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;

public interface ActionPerformer {
    boolean perform(View host, AccessibilityViewCommand.CommandArguments args);
}
