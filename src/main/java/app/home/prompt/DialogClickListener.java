/*
 * Handles a click on one of the prompt dialog's buttons, with the branch chosen by the actionId
 * fixed at construction. Both branches dismiss the dialog with dismissAllowingStateLoss and then
 * run its onDismiss callback if one is set. Only actionId 0 first passes DialogAction.IM to
 * TabHomeSettings.setDefaultHomeTab.
 */
package app.home.prompt;

import app.ui.scale.DialogAction;
import app.util3.TabHomeSettings;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int actionId;

    public final ImDefaultHomePromptDialog dialog;

    public DialogClickListener(final ImDefaultHomePromptDialog dialog, final int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        // Any actionId other than 0 goes to default, so an unknown id still closes the dialog and
        // runs the callback.
        switch (actionId) {
            case 0: {
                TabHomeSettings.setDefaultHomeTab(DialogAction.IM);
                dialog.dismissAllowingStateLoss();
                final kotlin.jvm.functions.Function0 onDismiss = dialog.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                break;
            }
            default: {
                dialog.dismissAllowingStateLoss();
                final kotlin.jvm.functions.Function0 onDismiss = dialog.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                break;
            }
        }
    }
}
