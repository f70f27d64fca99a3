/*
 * Routes an invitation user item to the invite-user activity: kind 0 opens the remark editor, and
 * any other kind opens the user's profile.
 */
package app.mall.invite

import com.ixrivel.feature.mall.data.InvitationUserItem
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity

internal class InviteUserActionReference(
    private val kind: Int,
    private val activity: MallInviteUserActivity,
) : kotlin.jvm.functions.Function1<InvitationUserItem, Unit> {
    override fun invoke(p1: InvitationUserItem) {
        when (kind) {
            0 -> activity.openRemarkEditor(p1)
            else -> activity.openUserProfile(p1)
        }
    }
}
