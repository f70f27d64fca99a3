/*
 * Chooses a display name: the trimmed remark, then the trimmed nickname, then the fallback.
 */
package com.ixrivel.core.model

/** 展示名：备注优先，否则原名，否则 fallback */
fun resolveUserDisplayName(
    remark: String?,
    nickname: String?,
    fallback: String = "用户",
): String {
    // Blank or whitespace-only values count as missing, so a remark of "  " falls through.
    val remarkValue = remark?.trim()?.takeIf { it.isNotEmpty() }
    if (remarkValue != null) return remarkValue
    val nicknameValue = nickname?.trim()?.takeIf { it.isNotEmpty() }
    if (nicknameValue != null) return nicknameValue
    return fallback
}
