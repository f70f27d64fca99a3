/*
 * Routes a single callback argument to one of three activities by kind. Kinds 0 to 2 cast the
 * argument to Member, and any other kind casts it to Uri. A receiver or argument of the wrong type
 * throws ClassCastException.
 */
package app.privatespace.group

import android.net.Uri
import app.groupapply.Member
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity

/**
 * Function reference that forwards to a group screen's member-profile or avatar callback,
 * chosen by [kind].
 */
internal class GroupMemberActionRef(
    private val kind: Int,
    private val receiver: Any
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // Both casts are unchecked, so the caller must pair each kind with a matching argument
            // type.
            0, 1, 2 -> dispatchMember(p1 as Member)
            else -> (receiver as PrivateSpaceGroupProfileActivity)
                .onAvatarPicked(p1 as Uri)
        }
    }

    private fun dispatchMember(member: Member) {
        when (kind) {
            // Kind 0 targets the chat-info screen. Kinds 1 and 2 both open the profile from the
            // members screen.
            0 -> (receiver as PrivateSpaceGroupChatInfoActivity).openMemberProfile(member)
            else -> (receiver as PrivateSpaceGroupMembersActivity).openMemberProfile(member)
        }
    }
}
