/*
 * Records, for each chat theme, whether the warning banner was closed. setDismissed only ever
 * writes true, so once a theme's banner is closed, isDismissed stays true for that theme.
 */
package com.ixrivel.feature.im.data.local

import android.content.Context
import app.chat2.ChatTheme

/**
 * 聊天风险提示（公聊/私聊）「关闭后不再展示」本地记录
 */
object ChatWarningBannerPrefs {

    private const val PREFS_NAME = "im_chat_warning_banner_prefs"
    private const val KEY_PUBLIC_DISMISSED = "public_dismissed"
    private const val KEY_PRIVATE_DISMISSED = "private_dismissed"

    /**
     * This when has no else branch, so a new ChatTheme value must get its own key here before the
     * code compiles.
     */
    private fun storageKey(theme: ChatTheme): String = when (theme) {
        ChatTheme.PUBLIC -> KEY_PUBLIC_DISMISSED
        ChatTheme.PRIVATE -> KEY_PRIVATE_DISMISSED
    }

    /**
     * Returns false until setDismissed runs for that theme.
     */
    fun isDismissed(context: Context, theme: ChatTheme): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(storageKey(theme), false)

    fun setDismissed(context: Context, theme: ChatTheme) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(storageKey(theme), true)
            .apply()
    }
}
