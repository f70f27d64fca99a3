/*
 * Converts invitation user DTOs into display items. Text fields are trimmed and blanks are
 * replaced with defaults or null, role flags are derived from the role list, and the join time is
 * turned into a label.
 */
package com.ixrivel.feature.mall.data

import android.annotation.SuppressLint
import java.time.format.DateTimeFormatter
import java.time.Instant
import java.time.ZoneId

/** 解析 ISO 时间并格式化；解析失败时退回取前 10 个字符作为日期。 */
@SuppressLint("NewApi")
fun formatInvitationJoinTime(isoTime: String?): String {
    val raw = isoTime?.trim().orEmpty()
    if (raw.isEmpty()) return ""
    // The instant is formatted in the device's default zone, so the shown day can differ from the
    // UTC day. A text with no zone designator fails to parse and goes to the fallback.
    return runCatching {
        val instant = Instant.parse(raw)
        "加入时间:" + DateTimeFormatter.ofPattern("yyyy-MM-dd")
            .withZone(ZoneId.systemDefault())
            .format(instant)
    }.getOrElse {
        // The fallback keeps a label only when the text has at least 10 characters. Shorter input
        // yields an empty string.
        val date = raw.take(10)
        if (date.length == 10) "加入时间:$date" else ""
    }
}

fun InvitationUserDto.toItem(): InvitationUserItem {
    // A null role list counts as empty, so both role flags end up false.
    val roles = roleTypes.orEmpty()
    return InvitationUserItem(
        invitationId = invitationId,
        userId = userId,
        nickname = nickname?.trim().orEmpty().ifBlank { "用户" },
        remark = remark?.trim()?.takeIf { it.isNotEmpty() },
        avatar = avatar?.trim()?.takeIf { it.isNotEmpty() },
        maskedPhone = maskedPhone?.trim().orEmpty(),
        isSpirit = roles.any { it.equals("ELF", ignoreCase = true) || it.equals("SPIRIT", ignoreCase = true) },
        isMerchant = roles.any { it.equals("MERCHANT", ignoreCase = true) },
        joinTimeLabel = formatInvitationJoinTime(joinTime),
    )
}
