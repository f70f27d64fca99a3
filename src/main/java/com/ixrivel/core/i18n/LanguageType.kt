package com.ixrivel.core.i18n

/** The app's display language: the device's, or one chosen explicitly. */
enum class LanguageType {
    FOLLOW_SYSTEM,
    CHINESE_SIMPLIFIED,
    ENGLISH,
}
