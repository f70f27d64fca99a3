/*
 * Turns one group-apply request into a no-argument callback. Mode 0 calls the ignore listener, 1
 * calls reject, and any other value calls accept, each with applyData. A listener left null makes
 * the call do nothing.
 */
package app.groupapply

import com.ixrivel.feature.im.adapter.group.GroupApplyRequestAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData

internal class GroupApplyAction(
    private val adapter: GroupApplyRequestAdapter,
    private val applyData: SocialGroupApplyData,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> adapter.ignoreListener?.invoke(applyData)
            1 -> adapter.rejectListener?.invoke(applyData)
            else -> adapter.acceptListener?.invoke(applyData)
        }
    }
}
