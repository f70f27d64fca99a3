/*
 * Mute-list click callback: kind 0 ignores its argument and opens the member picker. Any other
 * kind toggles that member's mute state by resolved user id.
 */
package app.privatespace.group

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity

internal class MuteListClickHandler(
    private val activity: PrivateSpaceGroupMuteListActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> activity.openPickMember()
            else -> activity.viewModel.toggleMemberMute(
                (item as SocialGroupMemberData).resolvedUserIdLong()
            )
        }
    }
}
