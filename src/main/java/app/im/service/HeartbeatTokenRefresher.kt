/*
 * Asks the proactive access-token renewer to refresh if needed, with the reason "heartbeat".
 */
package app.im.service

import com.ixrivel.core.network.AccessTokenProactiveRenewer

internal class HeartbeatTokenRefresher {

    suspend operator fun invoke() {

        AccessTokenProactiveRenewer.refreshIfNeeded(reason = "heartbeat")
    }
}
