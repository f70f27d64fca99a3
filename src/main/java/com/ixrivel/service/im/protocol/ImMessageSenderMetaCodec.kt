/*
 * Reads and writes the sender's display name and avatar URL inside a message's ext JSON string,
 * leaving its other properties in place. decodeMeta parses the string as a JSON object and keeps
 * only trimmed, non-empty values, and decode and decodeAvatar each return one field of that
 * result. encodeInto merges new values into the existing object and serialises it again.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonObject
import app.location2.JsonHelper

/** [entity.ChatMessageEntity.ext] 内 JSON 的 senderNick、senderAvatar 等。 */
object ImMessageSenderMetaCodec {
    private const val KEY_AVATAR = "senderAvatar"
    private const val KEY_NICK = "senderNick"

    data class SenderMeta(
        val nick: String? = null,
        val avatar: String? = null,
    )

    /** 解析 ext 中的 senderNick。 */
    fun decode(extJson: String): String? = decodeMeta(extJson).nick

    /** 解析 ext 中的 senderAvatar。 */
    fun decodeAvatar(extJson: String): String? = decodeMeta(extJson).avatar

    /** 解析发送者展示名称与头像 URL。 */
    fun decodeMeta(extJson: String): SenderMeta {
        if (extJson.isBlank()) return SenderMeta()
        // Any exception while parsing or reading a field yields an empty SenderMeta, so one bad
        // field also drops the other.
        return runCatching {
            val root = JsonHelper.fromJsonClass(extJson, JsonObject::class.java)
            SenderMeta(
                nick = root.get(KEY_NICK)?.asString?.trim()?.takeIf { it.isNotEmpty() },
                avatar = root.get(KEY_AVATAR)?.asString?.trim()?.takeIf { it.isNotEmpty() },
            )
        }.getOrDefault(SenderMeta())
    }

    /** 合并写入 senderNick 与可选 senderAvatar。 */
    fun encodeInto(
        existingExtJson: String,
        senderNick: String?,
        senderAvatar: String? = null,
    ): String {
        val nick = senderNick?.trim().orEmpty()
        val avatar = senderAvatar?.trim().orEmpty()
        // When both values are blank, the input is returned unchanged, even if it is not valid
        // JSON.
        if (nick.isEmpty() && avatar.isEmpty()) return existingExtJson
        val root = if (existingExtJson.isBlank()) {
            JsonObject()
        } else {
            // Unparsable existing ext is replaced by a fresh object, so its earlier content is
            // lost once a nick or avatar is written.
            runCatching { JsonHelper.fromJsonClass(existingExtJson, JsonObject::class.java) }
                .getOrElse { JsonObject() }
        }
        // A blank argument leaves the stored value untouched rather than removing it; for example,
        // nick "Ann" with a null avatar keeps the old senderAvatar.
        if (nick.isNotEmpty()) root.addProperty(KEY_NICK, nick)
        if (avatar.isNotEmpty()) root.addProperty(KEY_AVATAR, avatar)
        return JsonHelper.toJson2(root)
    }
}
