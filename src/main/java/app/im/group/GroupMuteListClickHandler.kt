/*
 * Handles the two click kinds on the mute list. Kind 0 expects a View and opens the member picker.
 * Any other kind expects a SocialGroupMemberData and asks the view model to remove that member's
 * resolved user id.
 */
package app.im.group

import android.view.View
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity

class GroupMuteListClickHandler(
    private val kind: Int,
    private val activity: GroupMuteListActivity,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as View
                activity.openPickMember()
            }
            else -> {
                val member = p1 as SocialGroupMemberData
                activity.viewModel.removeMember(member.resolvedUserIdLong())
            }
        }
    }
}
