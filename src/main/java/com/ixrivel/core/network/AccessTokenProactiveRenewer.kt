/*
 * Calls the token refresher only when the access token is within the expiry threshold and no
 * successful refresh has been marked in the last two hours.
 */
package com.ixrivel.core.network

import app.location2.Logger2
import java.util.concurrent.atomic.AtomicLong

/**
 * 主动续期：距过期不足 [AccessTokenExpiry.PROACTIVE_REFRESH_THRESHOLD_MS] 时调用 [AuthTokenRefresher.refreshAccessToken]。
 */
object AccessTokenProactiveRenewer {

    private const val TAG = "AccessTokenProactiveRenewer"

    /** 两次成功之间最短间隔，避免频繁命中刷新接口。 */
    const val THROTTLE_MS: Long = 2L * 3600_000L

    /**
     * Set only by `markRefreshed`. A value of 0 means no recorded success, which disables the
     * throttle check.
     */
    private val lastSuccessAtMs = AtomicLong(0L)

    suspend fun refreshIfNeeded(reason: String = "proactive"): TokenRefreshResult? {
        if (!AccessTokenExpiry.needsProactiveRefresh()) return null
        val now = System.currentTimeMillis()
        val last = lastSuccessAtMs.get()
        if (last > 0 && now - last < THROTTLE_MS) {
            Logger2.logQuietly(TAG, "跳过主动续期（节流中）reason=$reason")
            return null
        }
        // A null result from this method means the refresh was skipped. Otherwise the refresher's
        // own result is passed through.
        return AuthTokenRefresher.refreshAccessToken()
    }

    fun markRefreshed() {
        lastSuccessAtMs.set(System.currentTimeMillis())
    }

    fun resetThrottle() {
        lastSuccessAtMs.set(0L)
    }
}
