/*
 * Resolves nullable localized text to a display string, using the fallback when the text is null
 * or empty.
 */
package com.ixrivel.core.model.mall

import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText

fun LocalizedText?.resolveDisplayName(fallback: String = ""): String {
    return this?.resolveText()?.ifEmpty { null } ?: fallback
}
