package com.ixrivel.core.i18n

/** Which language the app shows. No screen picks one, so the app follows the device language. */
object LanguageManager {
    fun getCurrentLanguage(): LanguageType = LanguageType.FOLLOW_SYSTEM
}
