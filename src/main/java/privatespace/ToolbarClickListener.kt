package privatespace

import android.view.View

/**
 * The contacts tab's clicks: kind 0 the title bar's back (leaves the private space), 1 the header's
 * add-friend button, 2 its import-group button (the more menu's two entries).
 */
class ToolbarClickListener(
    private val fragment: PrivateSpaceContactsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.requireActivity().finish()
            1 -> MenuItemAction(0, fragment).invoke()
            else -> MenuItemAction(1, fragment).invoke()
        }
    }
}
