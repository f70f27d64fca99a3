package com.ixrivel.core.i18n

import java.util.Locale

/**
 * A server text in two languages: [local] (Chinese) and [en]. Either may be missing.
 */
data class LocalizedText(
    val local: String? = null,
    val en: String? = null,
)

/**
 * Picks the text for the current locale: Chinese locales read [LocalizedText.local], every other
 * locale reads [LocalizedText.en]; a blank pick falls back to the other language, then to [fallback]
 * (also given for a null text).
 */
fun LocalizedText?.resolveText(fallback: String = ""): String {
    if (this == null) return fallback
    val chinese = Locale.getDefault().language.startsWith("zh")
    val first = if (chinese) local else en
    val second = if (chinese) en else local
    return first?.takeIf { it.isNotBlank() } ?: second?.takeIf { it.isNotBlank() } ?: fallback
}

@JvmName("resolveTextOf")
fun resolveText(text: LocalizedText): String = text.resolveText()
