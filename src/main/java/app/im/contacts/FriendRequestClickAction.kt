/*
 * Routes one friend request to one of the adapter's listeners, chosen by action code. If that
 * listener is unset, the click does nothing.
 */
package app.im.contacts

import com.ixrivel.feature.im.adapter.contact.FriendRequestAdapter
import com.ixrivel.feature.im.data.dto.SocialFriendRequestData

internal class FriendRequestClickAction(
    private val adapter: FriendRequestAdapter,
    private val request: SocialFriendRequestData,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes other than 0 and 1 accept.
        when (action) {
            0 -> adapter.pendingListener?.invoke(request)
            1 -> adapter.rejectListener?.invoke(request)
            else -> adapter.acceptListener?.invoke(request)
        }
    }
}
