/*
 * Popup menu action that opens one of two activities by class name when invoked. Index 0 goes
 * through the fragment's add-friend launcher; any other index goes through its permission launcher
 * to the import-group screen.
 */
package privatespace

import android.content.Intent

class MenuItemAction(
    private val index: Int,
    private val fragment: PrivateSpaceContactsFragment,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // requireContext throws if the fragment is no longer attached when the item is tapped.
            0 -> fragment.addFriendLauncher.launch(
                Intent().setClassName(fragment.requireContext(), "com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity"),
            )
            else -> fragment.permissionLauncher.launch(
                Intent().setClassName(fragment.requireContext(), "com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity"),
            )
        }
    }
}
