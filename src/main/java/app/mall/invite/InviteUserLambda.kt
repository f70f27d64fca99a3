/*
 * Serves as one of two callbacks for the invite-user activity, chosen by kind: 0 submits an edited
 * invite code to the view model, and other values show the help dialog.
 */
package app.mall.invite

import android.view.View
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity

internal class InviteUserLambda(
    private val activity: MallInviteUserActivity,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val code = p1 as String
                activity.viewModel.submitEditInviteCode(code)
            }

            else -> {
                p1 as View
                InvitationHelpDialog.show(activity)
            }
        }
    }
}
