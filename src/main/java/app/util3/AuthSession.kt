/*
 * Keeps the signed-in user's auth state in shared preferences. The whole AuthResult is stored as
 * JSON under "auth_result_json", and the token, refresh token, token expiry and an "is_login" flag
 * are kept under their own keys. Every read goes back through loadAuthResult, which parses the
 * JSON on each call, so there is no in-memory copy to go stale. Each local edit loads the current
 * result, copies it with one change and writes it back through saveAuthResult, which also rewrites
 * the side keys. logout removes those keys, shuts down the shared crypto client under its lock and
 * then runs logoutCallback.
 */
package app.util3

import app.common.CommonOps
import app.crypto.SecureCrypto
import app.location2.AppHelper
import app.location2.JsonHelper
import app.location2.Logger2
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.isRealNameVerified

object AuthSession {
    /**
     * Volatile so a callback set on one thread is seen by whichever thread later calls logout.
     */
    @Volatile
    var logoutCallback: (() -> Unit)? = null

    fun getToken(): String = loadAuthResult()?.token.orEmpty()

    /**
     * The separately stored "refresh_token" wins; only when it is empty does this fall back to the
     * one inside the saved AuthResult.
     */
    fun getRefreshToken(): String =
        AppHelper.prefs.getString("refresh_token", "").orEmpty()
            .takeIf { it.isNotEmpty() } ?: loadAuthResult()?.refreshToken.orEmpty()

    @JvmStatic
    fun getUserIdString(): String = loadAuthResult()?.userIdString().orEmpty()

    /** Property forms of [getUserIdString] and [getUserId], which many callers read. */
    val userIdString: String
        @JvmName("userIdStringValue") get() = getUserIdString()

    val userId: Long
        @JvmName("userIdValue") get() = getUserId()

    @JvmStatic
    fun getUserId(): Long = loadAuthResult()?.userInfo?.userId ?: 0

    fun getUserInfo(): UserInfo? = loadAuthResult()?.userInfo

    @JvmStatic
    fun saveAuthResult(authResult: AuthResult) {
        AppHelper.putStringPref("auth_result_json", JsonHelper.toJson2(authResult))
        if (authResult.refreshToken.isNotEmpty()) {
            // Refresh token is also stored separately.
            AppHelper.putStringPref("refresh_token", authResult.refreshToken)
        }
        if (authResult.token.isNotEmpty()) {
            AppHelper.putStringPref("token", authResult.token)
            // The expiry is stored only when it resolves to a positive time; a null or
            // non-positive result clears any stored expiry, so a value left from an earlier token
            // is not kept.
            val expireAtMs = com.ixrivel.core.network.AccessTokenExpiry.resolveExpireAtMs(authResult.token)
            if (expireAtMs != null && expireAtMs > 0L) {
                if (AppHelper.prefs != null) {
                    if (expireAtMs > 0L) {
                        AppHelper.prefs.edit().putLong(
                            "access_token_expire_at_ms",
                            expireAtMs,
                        ).apply()
                    } else {
                        clearTokenExpiry()
                    }
                }
            } else {
                clearTokenExpiry()
            }
        } else {
            AppHelper.removePref("token")
            clearTokenExpiry()
        }
        // "is_login" follows the token alone: an empty token writes false even though the
        // AuthResult JSON is still saved.
        CommonOps.putBoolean(AppHelper.prefs, "is_login", authResult.token.isNotEmpty())
    }

    /** 更新本地缓存中的 UserInfo.avatarUrl */
    fun updateAvatarUrl(raw: String?) {
        val u = CommonOps.resolveText(raw, "avatarUrl", raw)
        if (u.isEmpty()) return
        // Does nothing when no AuthResult is saved, so these local edits never create a session on
        // their own.
        val prev = loadAuthResult() ?: return
        saveAuthResult(
            prev.copy(
                userInfo = (prev.userInfo ?: UserInfo()).copy(avatar = u),
            ),
        )
    }

    /**
     * 与 [markPasswordSet] 相同，仅更新本地 hasPayPassword，不会发起任何网络请求。
     */
    fun markPayPasswordSet() {
        val prev = loadAuthResult() ?: return
        // A missing userInfo is replaced by a default UserInfo, so the flag can still be set.
        val prevUser = prev.userInfo ?: UserInfo()
        saveAuthResult(
            prev.copy(userInfo = prevUser.copy(hasPayPassword = true)),
        )
    }

    /** 仅将本地 hasPassword 标记为已设置。 */
    fun markPasswordSet() {
        val prev = loadAuthResult() ?: return
        val prevUser = prev.userInfo ?: UserInfo()
        saveAuthResult(
            prev.copy(userInfo = prevUser.copy(hasPassword = true)),
        )
    }

    /** 仅将本地 merchantApplyStatus 更新为 1。 */
    fun markMerchantVerified() {
        val prev = loadAuthResult() ?: return
        val prevUser = prev.userInfo ?: UserInfo()
        saveAuthResult(
            prev.copy(userInfo = prevUser.copy(merchantApplyStatus = 1)),
        )
    }

    fun updateProfile(profile: UserInfo) {
        val prev = loadAuthResult() ?: return
        val prevUser = prev.userInfo
        // Null password flags in the incoming profile keep the previous local values, e.g.
        // profile.hasPassword null and stored true gives true; every other field is taken from
        // profile as is.
        val mergedPassword = profile.hasPassword ?: prevUser?.hasPassword
        val mergedPayPassword = profile.hasPayPassword ?: prevUser?.hasPayPassword
        val info = profile.copy(
            hasPassword = mergedPassword,
            hasPayPassword = mergedPayPassword,
        )
        // 商家或申请状态为 2 时清除该用户的本地 merchant_apply_pending 标记
        if (info.isMerchant || info.merchantApplyStatus == 2) {
            val userId = info.userId
            // The pending key is per user id, and ids of 0 or less are skipped.
            if (userId > 0L) {
                val key = "merchant_apply_pending_$userId"
                AppHelper.prefs.edit().remove(key).apply()
            }
        }
        saveAuthResult(
            prev.copy(userInfo = info),
        )
    }

    /** 微调本地 [UserInfo.followCount]，结果不小于 0。 */
    fun adjustFollowCount(delta: Int) {
        if (delta == 0) return
        val prev = loadAuthResult() ?: return
        val info = prev.userInfo ?: return
        // The count is clamped at 0, e.g. followCount 1 with delta -3 gives 0; when the result
        // equals the current count, nothing is written.
        val newCount = (info.followCount + delta).coerceAtLeast(0)
        if (newCount == info.followCount) return
        saveAuthResult(
            prev.copy(userInfo = info.copy(followCount = newCount)),
        )
    }

    /**
     * Preferences are cleared first; the crypto shutdown and the callback each run inside
     * runCatching, so an exception in one neither stops the other nor escapes logout.
     */
    fun logout() {
        AppHelper.removePref("token")
        AppHelper.removePref("refresh_token")
        AppHelper.removePref("user_id")
        AppHelper.removePref("auth_result_json")
        clearTokenExpiry()
        CommonOps.putBoolean(AppHelper.prefs, "is_login", false)
        // 关闭内存中的加密会话
        runCatching {
            // The null check, shutdown and reset happen under SecureCrypto.lock, so another thread
            // cannot swap the client in between.
            synchronized(SecureCrypto.lock) {
                if (SecureCrypto.client != null) {
                    Logger2.logQuietly("AppSecureCrypto", "shutdown crypto session")
                }
                SecureCrypto.client?.shutdown()
                SecureCrypto.client = null
            }
        }
        runCatching {
            logoutCallback?.invoke()
        }
    }

    /**
     * A blank or unparsable JSON string gives null rather than an exception, which the edit
     * methods treat as nothing to update.
     */
    fun loadAuthResult(): AuthResult? =
        AppHelper.prefs.getString("auth_result_json", "").orEmpty()
            .takeIf { s -> !s.isBlank() }
            ?.runCatching {
                JsonHelper.fromJsonClass(
                    this,
                    AuthResult::class.java,
                )
            }?.getOrNull()

    fun clearTokenExpiry() {
        if (AppHelper.prefs != null) {
            AppHelper.prefs.edit().remove("access_token_expire_at_ms").apply()
        }
    }

    /** Property form of [isLoggedIn], which many callers read. */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // The stored flag is checked first; when it is false, a non-empty token sets it back to
        // true, so a token saved without the flag still counts as logged in.
        if (AppHelper.prefs.getBoolean("is_login", false)) {
            return true
        }
        
        // 检查 token 是否存在
        if (getToken().isNotEmpty()) {
            // 更新登录标志
            CommonOps.putBoolean(AppHelper.prefs, "is_login", true)
            return true
        }
        
        return false
    }

    /** 是否已实名认证。 */
    fun isRealNameVerified(): Boolean = getUserInfo()?.isRealNameVerified() == true

    /**
     * 「灵魂认证」状态，由 [UserInfo.isSpiritVerified] 判定。
     */
    @JvmStatic
    fun isSpiritVerified(): Boolean = getUserInfo()?.isSpiritVerified == true
}
