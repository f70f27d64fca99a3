/*
 * Decodes and encodes the mentions array inside a message's contentJson. decode parses the JSON
 * and passes the array to decodeArray. decodeArray accepts bare id primitives, or objects whose
 * id, name and all-flag are looked up under several alternative keys. Any failure yields an empty
 * list. encode writes userId as a string, and mentionsMe and both preserveMentions overloads build
 * on decode.
 */
package com.ixrivel.service.im.protocol

import app.location2.JsonHelper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * 消息正文 contentJson 中 `mentions` 字段的编解码。
 *
 * mentions 数组元素可以是用户 ID 原始值，也可以是含 userId / name / all 等字段的对象。
 */
object ImMentionCodec {

    private const val KEY = "mentions"

    const val MAX_MENTION_COUNT = 200

    /** @ 全员的文本标记。 */
    const val AT_ALL_TOKEN = "@所有人"

    /** 从 contentJson 解出 Mention 列表 — 永不抛错，缺失/异常时返回空列表。 */
    fun decode(contentJson: String): List<ImMentionTarget> {
        if (contentJson.isBlank()) return emptyList()
        return try {
            // getAsJsonArray throws when mentions is present but is not an array. The catch turns
            // that, and malformed JSON, into an empty list.
            val obj = JsonHelper.fromJsonClass<JsonObject>(contentJson, JsonObject::class.java) ?: return emptyList()
            decodeArray(obj.getAsJsonArray("mentions"))
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /** Mention 数组 → List<ImMentionTarget>. */
    fun decodeArray(arr: JsonArray?): List<ImMentionTarget> {
        if (arr == null || arr.size() == 0) return emptyList()
        val out = ArrayList<ImMentionTarget>()
        // Nulls, arrays and primitives that do not parse to a positive id are dropped, so the
        // result can be shorter than the input.
        for (item in arr) {
            when {
                item.isJsonPrimitive -> {
                    val id = readLongPrimitive(item.asJsonPrimitive)
                    if (id > 0L) out.add(ImMentionTarget(userId = id, displayName = "", isAll = false))
                }
                item.isJsonObject -> {
                    val obj = item.asJsonObject
                    val isAll = obj.readAllFlag()
                    val id = obj.readUserId()
                    val displayName = obj.readName()
                    // An all-mention is kept without an id, with its userId forced to 0. A blank
                    // name is replaced by the token minus its leading @.
                    if (isAll || id > 0L) {
                        out.add(
                            ImMentionTarget(
                                userId = if (isAll) 0L else id,
                                displayName = if (isAll && displayName.isBlank()) AT_ALL_TOKEN.removePrefix("@") else displayName,
                                isAll = isAll,
                            ),
                        )
                    }
                }
                else -> Unit
            }
        }
        return out
    }

    /**
     * 把 `ImMentionTarget` 列表序列化为 `mentions` JsonArray。
     */
    fun encode(mentions: List<ImMentionTarget>): JsonArray {
        val arr = JsonArray()
        mentions.forEach { m ->
            val item = JsonObject()
            // Writing userId as a string lets readLongPrimitive parse it back. A non-all target
            // with userId 0 is encoded but dropped on decode.
            item.addProperty("userId", m.userId.toString())
            item.addProperty("name", m.displayName)
            if (m.isAll) item.addProperty("all", true)
            arr.add(item)
        }
        return arr
    }

    /** contentJson 是否 @ 了自己（含 @ 全员）。 */
    fun mentionsMe(contentJson: String, selfUserId: Long): Boolean {
        if (selfUserId <= 0L) return false
        val targets = decode(contentJson)
        if (targets.isEmpty()) return false
        return targets.any { t -> t.isAll || t.userId == selfUserId }
    }

    private fun JsonObject.readUserId(): Long {
        // The first key that yields a positive id wins, so {uid:0, user_id:7} gives 7.
        for (key in listOf("userId", "uid", "user_id", "targetUserId", "mentionedUserId", "memberId")) {
            val el = this[key] ?: continue
            if (el.isJsonNull || !el.isJsonPrimitive) continue
            val id = readLongPrimitive(el.asJsonPrimitive)
            if (id > 0L) return id
        }
        return 0L
    }

    private fun JsonObject.readName(): String {
        for (key in listOf("name", "displayName", "nickname", "nickName", "userName")) {
            val el = this[key] ?: continue
            if (el.isJsonNull || !el.isJsonPrimitive) continue
            val s = runCatching { el.asString.trim() }.getOrDefault("")
            if (s.isNotEmpty()) return s
        }
        return ""
    }

    private fun JsonObject.readAllFlag(): Boolean {
        // Only the first key present among all, isAll and mentionAll is read, so an all:false
        // hides isAll:true. The strings "true" (in any case) and "1" also count as true.
        val el = this["all"] ?: this["isAll"] ?: this["mentionAll"] ?: return false
        if (el.isJsonNull) return false
        return runCatching {
            when {
                el.isJsonPrimitive && el.asJsonPrimitive.isBoolean -> el.asBoolean
                el.isJsonPrimitive -> {
                    val s = el.asString.trim()
                    s.equals("true", ignoreCase = true) || s == "1"
                }
                else -> false
            }
        }.getOrDefault(false)
    }

    private fun readLongPrimitive(p: JsonPrimitive): Long {
        return runCatching {
            // The string form is parsed first. Numbers whose text is not an integer fall back to
            // asLong, and anything else gives 0.
            p.asString.trim().toLongOrNull() ?: if (p.isNumber) p.asLong else 0L
        }.getOrDefault(0L)
    }

    /**
     * incoming 已有 mentions 时原样返回；否则把 existing 中的非空 mentions 写入 incoming。
     */
    fun preserveMentions(existingContentJson: String, incomingContentJson: String): String {
        // Incoming is returned unchanged if it already has mentions, if existing has none, or if
        // the rewrite throws. Otherwise a blank incoming becomes {} and gains the carried
        // mentions.
        if (decode(incomingContentJson).isNotEmpty()) return incomingContentJson
        val carried = decode(existingContentJson)
        if (carried.isEmpty()) return incomingContentJson
        return runCatching {
            val incomingObj = if (incomingContentJson.isBlank()) {
                JsonObject()
            } else {
                JsonHelper.fromJsonClass<JsonObject>(incomingContentJson, JsonObject::class.java) ?: JsonObject()
            }
            incomingObj.add("mentions", encode(carried))
            JsonHelper.toJson2(incomingObj)
        }.getOrDefault(incomingContentJson)
    }

    /** JsonObject 版本：直接修改并返回 content。 */
    fun preserveMentions(existingContentJson: String, content: JsonObject): JsonObject {
        val incomingMentions = content["mentions"]
        // This overload checks the raw field, so a non-empty array that decodes to nothing still
        // blocks carrying. content is mutated in place.
        if (incomingMentions != null && incomingMentions.isJsonArray && incomingMentions.asJsonArray.size() > 0) {
            return content
        }
        val carried = decode(existingContentJson)
        if (carried.isEmpty()) return content
        content.add("mentions", encode(carried))
        return content
    }
}
