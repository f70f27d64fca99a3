/*
 * Keeps the last login account in a private SharedPreferences file so it can be read back later.
 */
package com.ixrivel.feature.user.data

import android.content.Context

object LastLoginAccountStore {
    private const val PREFS_NAME = "user_login_prefs"
    private const val KEY_ACCOUNT = "last_login_account"

    fun getAccount(context: Context): String {
        val appContext = context.applicationContext

        return appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_ACCOUNT, "")
            .orEmpty()
    }

    fun save(context: Context, account: String) {
        val appContext = context.applicationContext
        val clean = account.trim()

        // Blank input is ignored, leaving any earlier saved account in place rather than clearing
        // it.
        if (clean.isEmpty()) return

        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ACCOUNT, clean)
            .apply()
    }
}
