/*
 * Keeps the private-space record for the signed-in user in its own preferences file: the space id,
 * an enabled flag and the owning user id, while the access token and its expiry are held by
 * PrivateSpaceSession. Construction and the isEnabled getter run a one-time migration that moves a
 * legacy token from these preferences into the session. Reads of spaceId and isEnabled first wipe
 * everything when the stored owner differs from the current user. Each save or clear mirrors the
 * enabled flag into the global app preferences.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import android.support.v4.media.session.a_2
import app.util3.CurrentUserHolder
import app.location2.AppHelper
import app.session.PrivateSpaceSession
import hashing.HashUtils

class PrivateSpaceTokenStore(context: Context) {
    private val prefs =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Set before migrating, so the migration runs at most once per instance; it stays false while
     * AppHelper.prefs is null, so a later isEnabled read retries it.
     */
    private var legacyMigrationDone = false

    init {
        ensureLegacyMigration()
    }

    /** 把本地偏好中的旧令牌迁移到会话，并补全归属用户。 */
    private fun ensureLegacyMigration() {
        if (!legacyMigrationDone && (AppHelper.prefs != null)) {
            legacyMigrationDone = true
            migrateLegacyTokenIfNeeded()
            // Records saved before the owner was tracked get the current user as owner, but only
            // when that id is positive; a zero id leaves the owner unset.
            if (prefs.contains(KEY_ENABLED) && prefs.getLong(KEY_OWNER_USER_ID, 0L) <= 0L) {
                CurrentUserHolder.getUserId().takeIf { it > 0L }?.let { a_2.n(prefs, KEY_OWNER_USER_ID, it) }
            }
            syncEnabledToGlobalPrefs(prefs.getBoolean(KEY_ENABLED, false))
        }
    }

    private fun syncEnabledToGlobalPrefs(enabled: Boolean) {
        if (AppHelper.prefs == null) return
        HashUtils.putBoolean(AppHelper.prefs, "private_space_enabled", enabled)
    }

    val token: String get() = PrivateSpaceSession.getToken()
    val expireTime: String get() = AppHelper.prefs.getString("private_space_expire_time", "").orEmpty().trim()
    val spaceId: String get() {
        ensureBoundToCurrentUser()
        return prefs.getString(KEY_SPACE_ID, "").orEmpty()
    }
    val spaceIdLong: Long get() = spaceId.toLongOrNull() ?: 0L

    val isEnabled: Boolean
        get() {
            ensureLegacyMigration()
            ensureBoundToCurrentUser()
            return prefs.getBoolean(KEY_ENABLED, false)
        }

    private fun isOwnerMismatch(): Boolean {
        val ownerUserId = prefs.getLong(KEY_OWNER_USER_ID, 0L)
        val currentUserId = CurrentUserHolder.getUserId()
        // True only when both ids are positive and differ; an unknown owner or a signed-out user
        // never counts, e.g. owner 7 with current 0 gives false.
        return ownerUserId > 0L && currentUserId > 0L && ownerUserId != currentUserId
    }

    private fun migrateLegacyTokenIfNeeded() {
        val legacyToken = prefs.getString(KEY_TOKEN, "").orEmpty().trim().takeIf { it.isNotEmpty() } ?: return
        // When the session already holds a token, the legacy copy is discarded instead of
        // overwriting the newer one.
        if (PrivateSpaceSession.getToken().isNotEmpty()) {
            prefs.edit().remove(KEY_TOKEN).remove("expire_time").apply()
            return
        }
        val expireTime = prefs.getString("expire_time", "").orEmpty()
        PrivateSpaceSession.saveToken(legacyToken, expireTime)
        prefs.edit().remove(KEY_TOKEN).remove("expire_time").apply()
        // A migrated token that the session does not report as active is dropped at once.
        if (!PrivateSpaceSession.isPrivateSpaceActive()) PrivateSpaceSession.clearPrivateSpace()
    }

    fun saveSpaceId(value: Long) {
        // Non-positive ids are ignored, so nothing is written and the enabled flag is left as it
        // was.
        if (value <= 0) return
        prefs.edit()
            .putString(KEY_SPACE_ID, value.toString())
            .putBoolean(KEY_ENABLED, true)
            .putLong(KEY_OWNER_USER_ID, currentOwnerUserIdOrZero())
            .apply()
        syncEnabledToGlobalPrefs(true)
    }

    /**
     * Keeps the space id and enabled state but drops the session token.
     */
    fun markSpaceLocked(spaceId: Long) {
        saveSpaceId(spaceId)
        clearAccessToken()
    }

    fun saveSession(result: PrivateSpaceCreateResult) {
        prefs.edit()
            .putString(KEY_SPACE_ID, result.spaceId)
            .putBoolean(KEY_ENABLED, true)
            .putLong(KEY_OWNER_USER_ID, currentOwnerUserIdOrZero())
            .apply()
        PrivateSpaceSession.saveToken(result.privateSpaceToken, result.expireTime)
        syncEnabledToGlobalPrefs(true)
    }

    fun saveUnlockSession(result: PrivateSpaceUnlockResult) {
        val token = result.privateSpaceToken.orEmpty()
        // A null or blank token leaves all stored state untouched; on success the space id is not
        // rewritten here.
        if (token.isBlank()) return
        prefs.edit()
            .putBoolean(KEY_ENABLED, true)
            .putLong(KEY_OWNER_USER_ID, currentOwnerUserIdOrZero())
            .apply()
        PrivateSpaceSession.saveToken(token, result.expireTime.orEmpty())
        syncEnabledToGlobalPrefs(true)
    }

    fun clearAccessToken() {
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_EXPIRE_TIME)
            .apply()
        PrivateSpaceSession.clearPrivateSpace()
    }

    fun clear() {
        // Removes every key in this file, including space id and owner, unlike clearAccessToken,
        // which keeps them.
        prefs.edit().clear().apply()
        PrivateSpaceSession.clearPrivateSpace()
        syncEnabledToGlobalPrefs(false)
    }

    /** 不属于当前用户或已失效的私密空间会话直接清掉。 */
    fun invalidateIfNotCurrentUser(): Boolean {
        ensureBoundToCurrentUser()
        if (token.isEmpty()) return false
        val ownerUserId = AppHelper.prefs.getLong(
            "private_space_owner_user_id", 0L
        )
        val currentId = CurrentUserHolder.getUserId()
        // Same positive-and-different rule as isOwnerMismatch, but the owner is read from the
        // global preferences.
        if (ownerUserId > 0L && currentId > 0L && ownerUserId != currentId) {
            clear()
            return true
        }
        // A token the session reports as inactive also clears everything; true tells the caller
        // that a clear happened.
        if (!PrivateSpaceSession.isPrivateSpaceActive()) {
            clear()
            return true
        }
        return false
    }

    /**
     * Negative ids are stored as 0, which isOwnerMismatch treats as having no owner.
     */
    private fun currentOwnerUserIdOrZero(): Long =
        CurrentUserHolder.getUserId().coerceAtLeast(0L)

    fun ensureBoundToCurrentUser() {
        if (isOwnerMismatch()) clear()
    }

    companion object {
        private const val PREF_NAME = "im_private_space_session"
        private const val KEY_TOKEN = "private_space_token"
        private const val KEY_EXPIRE_TIME = "expire_time"
        private const val KEY_SPACE_ID = "space_id"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_OWNER_USER_ID = "owner_user_id"
    }
}
