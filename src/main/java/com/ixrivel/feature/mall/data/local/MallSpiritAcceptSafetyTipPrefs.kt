/*
 * Records, per logged-in user, whether the safety tip shown when accepting an order has been
 * turned off for good. The flag lives in private shared preferences: setSkipTip writes it and
 * shouldShowTip reads it back.
 */
package com.ixrivel.feature.mall.data.local

import android.content.Context
import android.content.SharedPreferences
import app.util3.AuthSession

/**
 * 接单安全提示：按 userId 记录「不再提示」。
 */
object MallSpiritAcceptSafetyTipPrefs {
    private const val PREFS_NAME = "mall_spirit_accept_safety_tip_prefs"
    private const val KEY_SKIP_PREFIX = "skip_tip_"

    private fun storageKey(userId: String): String = "$KEY_SKIP_PREFIX$userId"

    fun shouldShowTip(context: Context): Boolean {
        val uid = AuthSession.getUserIdString()
        // When there is no user ID the tip always shows, because no flag can be kept for that
        // case.
        if (uid.isBlank()) return true
        return !prefs(context).getBoolean(storageKey(uid), false)
    }

    fun setSkipTip(context: Context) {
        val uid = AuthSession.getUserIdString()
        // When no user is logged in, the call does nothing, so no key without a user ID is ever
        // written.
        if (uid.isBlank()) return
        prefs(context).edit().putBoolean(storageKey(uid), true).apply()
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
