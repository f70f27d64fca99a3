/*
 * Decides whether the private space can be reopened without a password. The decision uses a stored
 * auto-lock duration, the time the main screen was last paused and the token store's state.
 * onMainPaused records the leave time, and onMainResumed or a successful unlock clears it. The
 * pause and resume hooks act only when a timed option of 1, 5 or 30 minutes is set.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import app.session.PrivateSpaceSession

class PrivateSpaceAutoLockCache(
    context: Context,
    private val tokenStore: PrivateSpaceTokenStore
) {
    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getAutoLockMinutes(): Int =
        PrivateSpaceAutoLockMinutes.normalize(prefs.getInt(KEY_AUTO_LOCK_MINUTES, PrivateSpaceAutoLockMinutes.DEFAULT))

    fun updateAutoLockMinutes(minutes: Int) {
        prefs.edit().putInt(KEY_AUTO_LOCK_MINUTES, PrivateSpaceAutoLockMinutes.normalize(minutes)).apply()
    }

    fun onSessionActive() {
        prefs.edit().remove(KEY_LEFT_AT_MILLIS).apply()
    }

    fun onUnlockSuccess() = onSessionActive()

    fun onMainPaused() {
        if (!isTimedLock()) return
        prefs.edit().putLong(KEY_LEFT_AT_MILLIS, System.currentTimeMillis()).apply()
    }

    fun onMainResumed() {
        if (!isTimedLock()) return
        prefs.edit().remove(KEY_LEFT_AT_MILLIS).apply()
    }

    fun canEnterWithoutPassword(): Boolean {
        if (!tokenStore.isEnabled) return false
        if (!PrivateSpaceSession.isPrivateSpaceActive()) return false
        val minutes = getAutoLockMinutes()
        if (minutes == PrivateSpaceAutoLockMinutes.NEVER) return true
        if (minutes == PrivateSpaceAutoLockMinutes.IMMEDIATE) return false
        val leftAtMillis = prefs.getLong(KEY_LEFT_AT_MILLIS, 0L)
        // No recorded leave time means the screen has not been left since the last resume or
        // unlock.
        if (leftAtMillis <= 0L) return true
        // Example: with 5 minutes and a leave at t, entry is allowed before t+300000 ms; from then
        // on the session is locked and false is returned. The Long literal keeps the product in
        // Long.
        val withinAutoLock = System.currentTimeMillis() < leftAtMillis + minutes * 60_000L
        if (!withinAutoLock) lockSession()
        return withinAutoLock
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun isTimedLock(): Boolean {
        val minutes = getAutoLockMinutes()
        return minutes != PrivateSpaceAutoLockMinutes.NEVER &&
            minutes != PrivateSpaceAutoLockMinutes.IMMEDIATE
    }

    private fun lockSession() {
        prefs.edit().remove(KEY_LEFT_AT_MILLIS).apply()
        val spaceId = tokenStore.spaceIdLong
        if (spaceId > 0L) {
            tokenStore.markSpaceLocked(spaceId)
        } else {
            tokenStore.clearAccessToken()
        }
    }

    companion object {
        private const val PREF_NAME = "im_private_space_auto_lock"
        private const val KEY_AUTO_LOCK_MINUTES = "auto_lock_minutes"
        private const val KEY_LEFT_AT_MILLIS = "left_at_millis"
    }
}
