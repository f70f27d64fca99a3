package addfriend.ui

import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import com.ixrivel.feature.im.publicspace.contact.BlacklistActivity

// Mode 0 handles the add button click, any other mode the remove action of a list item.
class BlacklistClickHandler(
    private val mode: Int,
    private val activity: BlacklistActivity,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        if (mode == 0) {
            activity.openAddBlacklist()
            return
        }
        // Any mode other than 0 expects a SocialBlacklistData; another argument type throws
        // ClassCastException here.
        val item = p1 as SocialBlacklistData
        activity.viewModel.removeFromBlacklist(item.blackUserId)
    }
}
