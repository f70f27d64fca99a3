package privatespace

import android.content.Intent
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity

class MenuItemAction(
    private val index: Int,
    private val fragment: PrivateSpaceContactsFragment,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> fragment.addFriendLauncher.launch(
                Intent(fragment.requireContext(), PrivateSpaceAddFriendActivity::class.java),
            )
            else -> fragment.permissionLauncher.launch(
                Intent(fragment.requireContext(), PrivateSpaceImportGroupActivity::class.java),
            )
        }
    }
}
