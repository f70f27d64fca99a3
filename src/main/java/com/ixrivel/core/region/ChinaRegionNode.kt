/*
 * Holds one region in a code, name and children tree, and picks the label to show from the current
 * language setting, falling back through the other name and finally the code.
 */
package com.ixrivel.core.region

import com.ixrivel.core.i18n.LanguageManager
import com.ixrivel.core.i18n.LanguageType
import com.ixrivel.core.i18n.LocalizedText
import java.util.Locale

data class ChinaRegionNode(
    val code: String,
    val name: LocalizedText,
    val children: List<ChinaRegionNode> = emptyList()
) {
    fun displayName(): String {
        val zhRaw = name.local?.trim().orEmpty()
        // FOLLOW_SYSTEM counts as English only when the default locale's language starts with
        // "en", so en_US shows English and zh_CN stays Chinese.
        val useEn = when (LanguageManager.getCurrentLanguage()) {
            LanguageType.CHINESE_SIMPLIFIED -> false
            LanguageType.ENGLISH -> true
            LanguageType.FOLLOW_SYSTEM ->
                Locale.getDefault().language.startsWith("en")
        }
        if (!useEn) {
            val zhOnly = zhRaw
            if (zhOnly.isNotEmpty()) return zhOnly
            val enFallback = name.en?.trim().orEmpty()
            return enFallback.ifEmpty { code }
        }
        val zh = zhRaw
        val uiEn = if (zh.isEmpty()) {
            name.en?.trim().orEmpty()
        } else {
            ChinaRegionData.toEnglishCached(zh)
        }
        // If the English text is blank, the trimmed local name is shown, and if that is empty as
        // well, the code is shown instead.
        val out = uiEn.ifBlank { zh }
        return out.ifEmpty { code }
    }
}
