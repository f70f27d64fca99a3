/*
 * Asks the access token renewer to refresh if needed, tagged "foreground".
 */
package app.im.service

import com.ixrivel.core.network.AccessTokenProactiveRenewer

private class TokenRefreshOnForeground {
    suspend fun run() {
        AccessTokenProactiveRenewer.refreshIfNeeded("foreground")
    }
}
