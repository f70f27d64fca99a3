/*
 * Works out how much time the access token has left, either from a stored expiry in app prefs or
 * from the `exp` claim in the token's JWT payload. `parseExpSeconds` splits the token,
 * Base64URL-decodes the second segment and reads `exp`. `remainingMillis` and `resolveExpireAtMs`
 * convert that to milliseconds, and `needsProactiveRefresh` compares the remainder with a 24-hour
 * threshold. Each failure path returns null instead of throwing.
 */
package com.ixrivel.core.network

import app.util3.CurrentUserHolder
import app.location2.AppHelper
import com.google.gson.JsonParser
import java.util.Base64

/**
 * 从 access token 的 JWT `exp` 字段判断过期。
 *
 * 按 `header.payload.signature` 取第二段解析；非 JWT 或解析失败时返回 null。
 */
object AccessTokenExpiry {

    /** 离过期不足 24 小时则需主动续期。 */
    const val PROACTIVE_REFRESH_THRESHOLD_MS: Long = 24L * 60L * 60_000L

    private fun decodeBase64Url(segment: String): String? {
        val bytes = decodeBase64UrlBytes(segment) ?: return null
        // Empty decoded bytes count as a failure, so an empty payload segment gives null before
        // any JSON parsing.
        if (bytes.isEmpty()) return null
        return runCatching { String(bytes, Charsets.UTF_8) }.getOrNull()
    }

    private fun decodeBase64UrlBytes(segment: String): ByteArray? {
        // The java.util decoder gets padding added first: for example, a 10-character segment gets
        // "==" appended. If that decoder throws anything, the Android decoder retries on the
        // unpadded segment with NO_PADDING.
        val padded = padBase64Url(segment)
        return try {
            Base64.getUrlDecoder().decode(padded)
        } catch (_: Throwable) {
            runCatching {
                android.util.Base64.decode(
                    segment,
                    android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING,
                )
            }.getOrNull()
        }
    }

    private fun padBase64Url(segment: String): String {
        val mod = segment.length % 4
        if (mod == 0) return segment
        return segment + "=".repeat(4 - mod)
    }

    /**
     * JWT claim `exp`：**秒级 Unix 时间戳**（从 1970-01-01T00:00:00Z 起）。
     * @return 成功解析到正数时返回该秒数；非 JWT、无 `exp`、解析异常或无效返回 null。
     */
    fun parseExpSeconds(accessToken: String): Long? {
        if (accessToken.isEmpty()) return null
        val parts = accessToken.split('.')
        // A token with no dot splits into one part and is treated as not a JWT.
        if (parts.size < 2) return null
        val payload = decodeBase64Url(parts[1]) ?: return null
        return runCatching {
            val el = JsonParser.parseString(payload)
            if (!el.isJsonObject) return null
            val exp = el.asJsonObject.get("exp") ?: return null
            // `exp` may be a JSON number or a numeric string. The trailing `takeIf` drops values
            // of 0 or below.
            when {
                exp.isJsonPrimitive && exp.asJsonPrimitive.isNumber -> exp.asLong
                exp.isJsonPrimitive && exp.asJsonPrimitive.isString -> exp.asString.toLongOrNull()
                else -> null
            }
        }.getOrNull()?.takeIf { it > 0L }
    }

    /**
     * @return 距 access 过期的毫秒；无法解析返回 null
     */
    fun remainingMillis(
        accessToken: String = CurrentUserHolder.getToken(),
        preferStoredExpireAt: Boolean = true,
    ): Long? {
        if (preferStoredExpireAt) {
            // A positive stored expiry wins over the token, even when a different token is passed
            // in. A stored value of 0 or missing prefs falls through to the JWT.
            val storedAt = AppHelper.prefs?.getLong("access_token_expire_at_ms", 0L) ?: 0L
            if (storedAt > 0) return storedAt - System.currentTimeMillis()
        }
        val exp = parseExpSeconds(accessToken) ?: return null
        var remaining = exp * 1000L - System.currentTimeMillis()
        return remaining
    }

    /** 距过期时间是否已不足 [PROACTIVE_REFRESH_THRESHOLD_MS]，需尽快主动续期。 */
    fun needsProactiveRefresh(
        accessToken: String = CurrentUserHolder.getToken(),
        preferStoredExpireAt: Boolean = true,
    ): Boolean {
        // An expired token gives a negative remainder, so it counts as needing a refresh. An
        // unreadable token returns false.
        var rm = remainingMillis(accessToken, preferStoredExpireAt) ?: return false
        return rm < PROACTIVE_REFRESH_THRESHOLD_MS
    }

    /** 从 JWT `exp`（秒）换算为 Unix 毫秒。 */
    fun resolveExpireAtMs(accessToken: String): Long? {
        val expSec = parseExpSeconds(accessToken) ?: return null
        var ms = expSec * 1000L
        return ms
    }
}
