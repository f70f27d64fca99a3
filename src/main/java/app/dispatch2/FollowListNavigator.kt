/*
 * Opens the follow/fans screen for one user, passing the user's id and nickname and choosing which
 * tab shows first from the integer kind.
 */
package app.dispatch2

import app.util3.Router

class FollowListNavigator(
    private val kind: Int,
    private val userId: Long,
    private val nickname: String
) {
    fun navigate() {
        // Only a kind of exactly 0 opens the fans tab; any other value, negatives included, opens
        // the following tab.
        when (kind) {
            0 -> Router.navigateWithParams(
                "/user/follow_fans",
                mapOf(
                    Pair("target_user_id", userId),
                    Pair("target_nickname", nickname),
                    Pair("initial_tab", "fans")
                )
            )
            else -> Router.navigateWithParams(
                "/user/follow_fans",
                mapOf(
                    Pair("target_user_id", userId),
                    Pair("target_nickname", nickname),
                    Pair("initial_tab", "following")
                )
            )
        }
    }
}
