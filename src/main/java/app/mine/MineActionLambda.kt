/*
 * Wraps one MineFragment action, picked by kind, as a no-argument function. Kinds 0 to 5 run an
 * action and return Unit; any other kind returns whether the cover pager has more than one page,
 * false when it has no adapter.
 */
package app.mine

import com.ixrivel.feature.user.ui.mine.MineFragment

class MineActionLambda(
    private val fragment: MineFragment,
    private val kind: Int,
) : Function0<Any?> {

    // Kinds 0..5 run an action; any other kind reports whether the cover pager has more than one page.
    override fun invoke(): Any? {
        return if (kind in 0..5) {
            invokeAction()
        } else {
            (fragment.coverPagerAdapter?.itemCount ?: 0) > 1
        }
    }

    private fun invokeAction() {
        when (kind) {
            0 -> fragment.privateSpaceEntryCoordinator.openPrivateSpace(
                fragment,
                fragment.privateSpaceForgotLocationLauncher,
            )

            // Kind 1 sends a kind 0 action through runMineAction.
            1 -> fragment.runMineAction(MineActionLambda(fragment, 0))

            2 -> fragment.runMineAction(MineRouteLambda.MY_QR_CODE)
            3 -> fragment.openWalletEntry()
            4 -> fragment.openFollowFansList("following")
            else -> fragment.openFollowFansList("fans")
        }
    }
}
