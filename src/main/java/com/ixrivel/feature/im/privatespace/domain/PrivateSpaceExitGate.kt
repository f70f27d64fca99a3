/*
 * Keeps the screen-off exit state in one app-wide private preferences file, so it outlives any
 * single screen. There are three keys: a session-active flag, an armed flag and a pending tab
 * path. arm sets all three, disarm removes all three, and clearSession removes only the session
 * flag. While armed, bringMainTaskToFront reads the stored tab, which defaults to /im/main, and
 * routes to /app/main through ARouter.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 私密空间「息屏退出」标记：进入私密空间会话时写入（[arm]），退出时清除（[disarm]）。
 */
object PrivateSpaceExitGate {
    private const val PREFS_NAME = "im_private_space_screen_off"
    private const val KEY_ARMED = "pending_exit"
    private const val KEY_SESSION_ACTIVE = "private_space_session_active"
    private const val KEY_SELECT_TAB = "pending_select_tab"
    private const val DEFAULT_SELECT_TAB = "/im/main"

    /**
     * Uses applicationContext so every caller reaches the same file without holding an Activity.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 进入私密空间会话时，记录「会话是否开启过」 */
    fun markSessionActive(context: Context) {
        // commit writes synchronously, so the flag is stored before the call returns.
        prefs(context).edit().putBoolean(KEY_SESSION_ACTIVE, true).commit()
    }

    fun arm(context: Context) {
        markSessionActive(context)
        prefs(context).edit()
            .putBoolean(KEY_ARMED, true)
            .putString(KEY_SELECT_TAB, DEFAULT_SELECT_TAB)
            .commit()
    }

    fun disarm(context: Context) {
        prefs(context).edit()
            .remove(KEY_ARMED)
            .remove(KEY_SELECT_TAB)
            .remove(KEY_SESSION_ACTIVE)
            .commit()
    }

    fun clearSession(context: Context) {
        prefs(context).edit().remove(KEY_SESSION_ACTIVE).commit()
    }

    fun isSessionActive(context: Context): Boolean =
        prefs(context).getBoolean(KEY_SESSION_ACTIVE, false)

    fun isArmed(context: Context): Boolean =
        prefs(context).getBoolean(KEY_ARMED, false)

    /**
     * Reads without removing anything, so repeated calls return the same path until disarm runs.
     */
    fun consumeSelectTabPath(context: Context): String? {
        if (!isArmed(context)) return null
        return prefs(context).getString(KEY_SELECT_TAB, DEFAULT_SELECT_TAB)
            ?: DEFAULT_SELECT_TAB
    }

    /**
     * 已标记时从后台拉起主项目任务栈（/app/main），并选中记录的 Tab。
     */
    fun bringMainTaskToFront(context: Context) {
        if (!isArmed(context)) return
        // Both the getString default and the elvis fall back to /im/main, so tabPath is never
        // null.
        val tabPath = consumeSelectTabPath(context) ?: DEFAULT_SELECT_TAB
        // FLAG_ACTIVITY_NEW_TASK is required because navigation starts from the application
        // context rather than an Activity.
        ARouter.getInstance()
            .build("/app/main")
            .withString("select_tab_path", tabPath)
            .withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
            )
            .navigation(context.applicationContext)
    }
}
