package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import java.security.MessageDigest

/** 私密空间密码的本地记录：只存 SHA-256 摘要，不存明文。 */
class PrivateSpacePasswordStore(context: Context) {
    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun savePasswordHash(password: String) {
        val digest = MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
        prefs.edit().putString(KEY_PASSWORD_HASH, digest.joinToString("") { "%02x".format(it) }).apply()
    }

    fun clear() {
        prefs.edit().remove(KEY_PASSWORD_HASH).apply()
    }

    companion object {
        private const val PREF_NAME = "im_private_space_password"
        private const val KEY_PASSWORD_HASH = "password_hash"
    }
}
