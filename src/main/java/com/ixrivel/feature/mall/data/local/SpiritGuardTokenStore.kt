/*
 * Stores per-order guard tokens for the logged-in user in private SharedPreferences, together with
 * a share URL, a destination, and a reverse token-to-destination entry. Every key includes the
 * current user id, so every public method does nothing or returns empty, null or false when
 * getUserIdString is blank. save writes the three per-order entries, and writes the reverse entry
 * only for a non-empty destination. clear reads the token first so that it can drop the matching
 * reverse entry. Token lookups try the reverse entry and otherwise scan listAll, which walks the
 * user's token keys.
 */
package com.ixrivel.feature.mall.data.local

import android.content.Context
import android.content.SharedPreferences
import app.util3.AuthSession

object SpiritGuardTokenStore {

    private const val PREFS_NAME = "mall_spirit_guard_token_prefs"
    /**
     * Keys are "<prefix><userId>_<orderNo>"; for example, user "42" and order "A1" give
     * "token_42_A1", "url_42_A1" and "dest_42_A1".
     */
    private const val KEY_TOKEN_PREFIX = "token_"
    private const val KEY_URL_PREFIX = "url_"
    private const val KEY_DEST_PREFIX = "dest_"
    /** token → destination 映射 */
    private const val KEY_DEST_BY_TOKEN_PREFIX = "dest_tok_"

    /**
     * Sessions returned by get and listAll always have a non-empty trimmed token, while shareUrl
     * and destinationAddress fall back to "".
     */
    data class GuardSession(
        val token: String,
        val shareUrl: String = "",
        val destinationAddress: String = ""
    )

    private fun tokenKey(userId: String, orderNo: String): String {
        return "$KEY_TOKEN_PREFIX${userId}_${orderNo}"
    }

    private fun urlKey(userId: String, orderNo: String): String {
        return "$KEY_URL_PREFIX${userId}_${orderNo}"
    }

    private fun destKey(userId: String, orderNo: String): String {
        return "$KEY_DEST_PREFIX${userId}_${orderNo}"
    }

    private fun destByTokenKey(userId: String, token: String): String {
        return "$KEY_DEST_BY_TOKEN_PREFIX${userId}_${token}"
    }

    /**
     * The order number and token are trimmed, and nothing is written if either is empty or no user
     * is logged in. An empty destination overwrites the per-order destination with "" but leaves
     * any existing reverse entry in place. The write uses apply, so it reaches disk
     * asynchronously.
     */
    fun save(context: Context, orderNo: String, token: String, shareUrl: String = "", destinationAddress: String = "") {
        val key = orderNo.trim()
        val value = token.trim()
        if (key.isEmpty() || value.isEmpty()) return
        val userId = AuthSession.getUserIdString()
        if (userId.isBlank()) return
        val destination = destinationAddress.trim()
        val editor = prefs(context).edit()
            .putString(tokenKey(userId, key), value)
            .putString(urlKey(userId, key), shareUrl.trim())
            .putString(destKey(userId, key), destination)
        if (destination.isNotEmpty()) {
            editor.putString(destByTokenKey(userId, value), destination)
        }
        editor.apply()
    }

    fun clear(context: Context, orderNo: String) {
        val key = orderNo.trim()
        if (key.isEmpty()) return
        val userId = AuthSession.getUserIdString()
        if (userId.isBlank()) return
        // The token is read before editing because the reverse-entry key is built from it, and
        // once the token key is removed that entry could no longer be located.
        val token = prefs(context).getString(tokenKey(userId, key), null)?.trim().orEmpty()
        val editor = prefs(context).edit()
            .remove(tokenKey(userId, key))
            .remove(urlKey(userId, key))
            .remove(destKey(userId, key))
        if (token.isNotEmpty()) {
            editor.remove(destByTokenKey(userId, token))
        }
        editor.apply()
    }

    /**
     * A missing or blank token makes the whole session count as absent, even if URL or destination
     * entries remain.
     */
    fun get(context: Context, orderNo: String): GuardSession? {
        val key = orderNo.trim()
        if (key.isEmpty()) return null
        val userId = AuthSession.getUserIdString()
        if (userId.isBlank()) return null
        val token = prefs(context).getString(tokenKey(userId, key), null)?.trim().orEmpty()
        if (token.isEmpty()) return null
        val url = prefs(context).getString(urlKey(userId, key), null)?.trim().orEmpty()
        val dest = prefs(context).getString(destKey(userId, key), null)?.trim().orEmpty()
        return GuardSession(token = token, shareUrl = url, destinationAddress = dest)
    }

    fun getToken(context: Context, orderNo: String): String {
        return get(context, orderNo)?.token.orEmpty()
    }

    /**
     * 按 token 找到对应订单，回写当前目的地。
     */
    fun updateDestinationByToken(context: Context, token: String, destinationAddress: String) {
        val key = token.trim()
        val destination = destinationAddress.trim()
        if (key.isEmpty() || destination.isEmpty()) return
        if (AuthSession.getUserIdString().isBlank()) return
        // Only the first matching order in prefs.all iteration order is updated, and that order is
        // not specified. Re-saving keeps the share URL and also rewrites the reverse entry.
        val current = listAll(context).firstOrNull { it.second.token == key } ?: return
        save(
            context = context,
            orderNo = current.first,
            token = key,
            shareUrl = current.second.shareUrl,
            destinationAddress = destination
        )
    }

    /**
     * 展示用目的地：先查 token 映射，未命中时遍历已保存的会话按 token 查找。
     */
    fun getDestinationByToken(context: Context, token: String): String {
        val key = token.trim()
        if (key.isEmpty()) return ""
        val userId = AuthSession.getUserIdString()
        if (userId.isBlank()) return ""
        val fromTokenMap = prefs(context).getString(destByTokenKey(userId, key), null)?.trim()
        // A blank or missing reverse entry falls through to the scan rather than returning "".
        if (!fromTokenMap.isNullOrEmpty()) return fromTokenMap
        // 回退：遍历已保存的会话按 token 查找
        val direct = listAll(context).firstOrNull { it.second.token == key }?.second?.destinationAddress?.trim().orEmpty()
        return direct
    }

    fun has(context: Context, orderNo: String): Boolean {
        return getToken(context, orderNo).isNotEmpty()
    }

    /** 当前用户下全部已保存的守护 token 列表（orderNo 与会话）。需已登录（getUserIdString 非空白）。 */
    fun listAll(context: Context): List<Pair<String, GuardSession>> {
        val userId = AuthSession.getUserIdString()
        if (userId.isBlank()) return emptyList()
        val tokenPrefix = "${KEY_TOKEN_PREFIX}${userId}_"
        val prefs = prefs(context)
        val result = mutableListOf<Pair<String, GuardSession>>()
        // Entries with non-String values are skipped. The text after the user's prefix is taken as
        // the order number; for example, "token_42_A1" yields order "A1" for user "42".
        prefs.all.forEach { (key, value) ->
            if (key != null && key.startsWith(tokenPrefix)) {
                val orderNo = key.removePrefix(tokenPrefix).trim()
                val token = (value as? String)?.trim().orEmpty()
                if (orderNo.isNotEmpty() && token.isNotEmpty()) {
                    val shareUrl = prefs.getString(urlKey(userId, orderNo), null)?.trim().orEmpty()
                    val destinationAddress = prefs.getString(destKey(userId, orderNo), null)?.trim().orEmpty()
                    result.add(
                        orderNo to GuardSession(
                            token = token,
                            shareUrl = shareUrl,
                            destinationAddress = destinationAddress
                        )
                    )
                }
            }
        }
        return result
    }

    private fun prefs(context: Context): SharedPreferences {
        // The application context is used so that any caller context reaches the same named file.
        return context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
