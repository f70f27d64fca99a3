/*
 * Asks the proactive token renewer to refresh if needed, passing reconnect_success as the tag.
 */
package app.im.service

import com.ixrivel.core.network.AccessTokenProactiveRenewer

/**
 * 重连成功后校验 access token 续期
 */
class TokenRefreshOnReconnect {
    suspend fun run() {
        AccessTokenProactiveRenewer.refreshIfNeeded("reconnect_success")
    }
}
