package app.common

import android.content.SharedPreferences

/** Small shared-preference and text steps used by the session code. */
object CommonOps {
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** [value] trimmed; null gives an empty string. [name] names the value for the reader only. */
    fun resolveText(value: String?, name: String, fallback: String?): String = value?.trim().orEmpty()
}
