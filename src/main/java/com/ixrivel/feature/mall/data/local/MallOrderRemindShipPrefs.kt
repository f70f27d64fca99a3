/*
 * Applies a 24-hour cooldown to ship reminders, per user and per order, by storing the last
 * reminder time in private shared preferences. A single call to tryRemind both checks the cooldown
 * and records the new reminder.
 */
package com.ixrivel.feature.mall.data.local

import android.content.Context
import android.content.SharedPreferences
import app.util3.AuthSession

/**
 * 「提醒发货」24 小时冷却：记录上次提醒的时间戳，冷却期过后才允许再次提醒。
 */
object MallOrderRemindShipPrefs {
    private const val PREFS_NAME = "mall_order_remind_ship_prefs"
    private const val KEY_PREFIX = "remind_at_"
    private const val COOLDOWN_MS = 24L * 60L * 60L * 1000L

    /**
     * 若未在冷却期内，记录本次时间并返回 true；订单号为空时直接返回 true。按用户区分记录。
     */
    fun tryRemind(context: Context, orderNo: String): Boolean {
        val no = orderNo.trim()
        if (no.isEmpty()) return true
        val userId = AuthSession.getUserIdString()
        // A blank user ID falls back to "0". For example, user 12 and order A1 give the key
        // remind_at_12_A1.
        val uid = if (userId.isBlank()) "0" else userId
        val key = "$KEY_PREFIX${uid}_$no"
        val p = prefs(context)
        val now = System.currentTimeMillis()
        val last = p.getLong(key, 0L)
        // A stored 0 means no earlier reminder. A reminder sent 23 hours ago is refused, while one
        // sent 25 hours ago is allowed and its timestamp is overwritten.
        if (last > 0L && now - last < COOLDOWN_MS) {
            return false
        }
        p.edit().putLong(key, now).apply()
        return true
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
