/*
 * Turns an action code into an adapter callback: codes 0 to 2 fire the unfollow handler and return
 * Unit, and other codes fire the user-click handler, which yields null if that handler is unset.
 */
package user.social

import com.ixrivel.feature.user.data.UserSocialListItem
import com.ixrivel.feature.user.ui.social.UserSocialListAdapter

internal class SocialListItemAction(
  private val adapter: UserSocialListAdapter,
  private val item: UserSocialListItem,
  private val action: Int,
) : () -> Unit? {
  override fun invoke(): Unit? =
    when (action) {
      0, 1, 2 -> {
        adapter.onUnfollowClick?.invoke(item)
        Unit
      }
      else -> adapter.onUserClick?.invoke(item)
    }
}
