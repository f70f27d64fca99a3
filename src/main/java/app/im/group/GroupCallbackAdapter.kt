/*
 * Adapts a one-argument callback to a host screen method chosen by an integer case, casting both
 * the host and the argument to the types that case expects.
 */
package app.im.group

import android.net.Uri
import app.groupapply.Member
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity

// Bound method reference: the case selects which host callback receives the argument.
class GroupCallbackAdapter(
    private val case: Int,
    private val host: Any
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (case) {
            0 -> {
                (host as GroupChatInfoActivity).openMemberProfile(argument as Member)
            }
            // Cases 1 and 2 reach the same members-screen method; a host or argument of a
            // mismatched type makes the cast throw.
            1, 2 -> {
                (host as GroupMembersActivity).openMemberProfile(argument as Member)
            }
            else -> {
                (host as GroupProfileActivity).onAvatarPicked(argument as Uri)
            }
        }
    }
}
