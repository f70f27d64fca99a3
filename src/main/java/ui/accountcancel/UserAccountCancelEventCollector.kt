/*
 * Turns each account-cancel UI event into activity UI. A passed pre-check opens the confirm sheet
 * with its token. A failed pre-check or a successful confirmation shows a result dialog, and a
 * failed request shows a toast.
 */
package ui.accountcancel

import app.location2.ToastHelper
import com.ixrivel.feature.user.model.UserAccountCancelUiEvent
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity
import kotlinx.coroutines.flow.FlowCollector

class UserAccountCancelEventCollector(
    private val activity: UserAccountCancelVerifyActivity,
) : FlowCollector<UserAccountCancelUiEvent> {

    override suspend fun emit(value: UserAccountCancelUiEvent) {
        when (value) {
            is UserAccountCancelUiEvent.PreCheckPassed -> {
                activity.showConfirmSheet(value.confirmToken)
            }

            is UserAccountCancelUiEvent.PreCheckFailed -> {
                // The activity turns the failure message list into one dialog message.
                activity.showResultDialog(
                    title = activity.getString(data.R.string.approved_user_account_cancel_failed_title),
                    message = activity.resolveFailedMessage(value.messages),
                )
            }

            // Matched by equality rather than a type check. Dismissing the success dialog takes
            // the activity back to the account tab.
            UserAccountCancelUiEvent.ConfirmSucceeded -> {
                activity.showResultDialog(
                    title = activity.getString(data.R.string.user_account_cancel_success_title),
                    message = activity.getString(data.R.string.user_account_cancel_success_message),
                    onDismiss = { activity.resetToAccountTab() },
                )
            }

            is UserAccountCancelUiEvent.RequestFailed -> {
                ToastHelper.showMessage(activity, value.message)
            }
        }
    }
}
