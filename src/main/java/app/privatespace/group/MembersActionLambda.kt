/*
 * Builds no-argument actions for the group members activity, chosen by an index: invite, remove,
 * finish, or a new MessageListAdapter wired with more such actions.
 */
package app.privatespace.group

import app.chat.privatespace.MessageListAdapter
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity

internal class MembersActionLambda(
    private val activity: PrivateSpaceGroupMembersActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0, 4 -> activity.openInviteFriends()
            1, 5 -> activity.openRemoveMembers()
            // Index 2 wires the adapter with actions 0 and 1, while any unmatched index, negative
            // or above 5, uses 4 and 5. Both pairs open invite and then remove, and only the
            // GroupMemberActionRef index differs.
            2 -> adapter(0, 1, 1)
            3 -> activity.finish()
            else -> adapter(4, 5, 2)
        }

    private fun adapter(click: Int, longClick: Int, remove: Int) =
        MessageListAdapter(MembersActionLambda(activity, click), MembersActionLambda(activity, longClick), GroupMemberActionRef(remove, activity))
}
