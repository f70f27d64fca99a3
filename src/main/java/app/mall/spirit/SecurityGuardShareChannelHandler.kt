/*
 * Dispatches a security-guard share by channel. In-app chat goes through the activity's share
 * picker, WeChat goes through SecurityGuardWeChatShare, and other channels do nothing. Both routes
 * receive a SecurityGuardStartAction with the same order and guard details: kind 0 for chat and
 * kind 1 for WeChat.
 */
package app.mall.spirit

import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.core.share.SecurityGuardWeChatShare
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import app.base.ShareChannel

internal class SecurityGuardShareChannelHandler(
    private val activity: MallSpiritOrderDetailActivity,
    private val guard: CoreSharePayload.SecurityGuard,
    private val orderId: String,
    private val guardId: String,
    private val guardName: String,
    private val guardPhone: String
) : (ShareChannel) -> Unit {
    override fun invoke(channel: ShareChannel) {
        when (channel) {
            // If shareFlowController is null, the chat channel does nothing.
            ShareChannel.IXRIVEL_CHAT -> activity.shareFlowController?.launchSharePick(guard) {
                SecurityGuardStartAction(activity, orderId, guardId, guardName, guardPhone, 0).invoke()
            }
            ShareChannel.WECHAT -> SecurityGuardWeChatShare.share(activity, guard, SecurityGuardStartAction(activity, orderId, guardId, guardName, guardPhone, 1))
            else -> Unit
        }
    }
}
