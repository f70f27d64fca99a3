/*
 * Resolves the friend's display name once and writes that same text to the service text, the
 * header nickname and the sticky bar. It then passes the name on to the social stats entry setup,
 * so all of these show the same name.
 */
package app.dispatch2

import app.binding2.FriendProfileBinding
import app.mine.MineBindResult
import app.showcase.MineBinding
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendProfileNameUpdater(
    private val activity: FriendUserProfileActivity,
    private val info: UserInfo,
    private val binding: MineBinding,
    private val friendBinding: FriendProfileBinding,
    private val fallbackName: MineBindResult
) {
    suspend fun update() {
        // A blank resolved name, whitespace-only included, is replaced by the fallback result's
        // nickname.
        val resolvedName = activity.viewModel.resolveProfileDisplayName(info).let {
            if (it.isBlank()) fallbackName.nickname.toString() else it
        }
        binding.serviceText.text = resolvedName
        friendBinding.nickname.text = resolvedName
        // The ?. chain leaves the sticky bar untouched when the scroll animator or its bar does
        // not exist yet.
        activity.scrollAnimator?.stickyBar?.nickname?.text = resolvedName
        activity.setupSocialStatsEntry(binding, info, resolvedName)
    }
}
