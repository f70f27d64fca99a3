/*
 * Forwards a picked avatar Uri to the receiver's onAvatarPicked after casting the receiver to
 * FillProfileActivity; kind 0 and every other kind take the same call.
 */
package app.user.ui

import com.ixrivel.feature.user.ui.auth.FillProfileActivity

// 处理头像拾取事件
@Suppress("UNCHECKED_CAST")
class AvatarPickedHandler(
    val kind: Int,
    private val receiver: Any?,
) : (android.net.Uri) -> Unit {
    override fun invoke(p1: android.net.Uri) = when (kind) {
        // A null receiver, or one of another type, makes this cast throw rather than drop the Uri.
        0 -> (receiver as FillProfileActivity).onAvatarPicked(p1)
        else -> (receiver as FillProfileActivity).onAvatarPicked(p1)
    }
}
