/*
 * Reads and writes a sort-metadata object kept under one key of a message's JSON extension string,
 * and uses it to order chat messages. Decoding and encoding keep the other JSON fields, so callers
 * stamp a local order by copying the entity with a rewritten extJson. Local orders come from two
 * places: a DAO-backed counter per owner, conversation and scope, which is seeded before use, or
 * an in-memory count that starts one past the largest order already in a list. The comparator
 * ranks rows by server sort id, then send time, then client message id. The era and seq helpers
 * classify rows by their stored seq and provisional seq.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonObject
import com.ixrivel.service.im.data.dao.ChatMessageDao
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import app.location2.JsonHelper

/** Stable ordering fields stored in [ChatMessageEntity.extJson]. */
object ImMessageSortMetaCodec {

    /**
     * All sort fields live under this single key inside extJson, and encodeInto leaves the other
     * keys untouched.
     */
    private const val KEY = "sortMeta"

    /**
     * Returns null for blank input, for JSON without the key, and for any parse failure, because
     * runCatching turns exceptions into null.
     */
    fun decode(extJson: String): ImMessageSortMeta? {
        if (extJson.isBlank()) return null
        return runCatching {
            val obj = JsonHelper.fromJsonClass(extJson, JsonObject::class.java)
            // runCatching is inline, so this return exits decode itself with null, not just the
            // lambda.
            val el = obj[KEY] ?: return null
            JsonHelper.gson.fromJson(el, ImMessageSortMeta::class.java)
        }.getOrNull()
    }

    /**
     * Keeps an existing positive localOrder, and treats 0 or below as missing. Otherwise it draws
     * the next value from the counter and merges it into the existing meta, so the other meta
     * fields survive.
     */
    suspend fun assignLocalOrder(
        chatDao: ChatMessageDao,
        ownerUserId: Long,
        entity: ChatMessageEntity,
    ): ChatMessageEntity {
        val meta = decode(entity.extJson)
        if (meta != null && meta.localOrder > 0L) return entity
        val next = ImMessageLocalOrderCounter.nextLocalOrder(
            chatDao,
            ownerUserId,
            entity.conversationId,
            entity.msgScope,
        )
        return entity.copy(extJson = encodeInto(entity.extJson, (meta ?: ImMessageSortMeta()).copy(localOrder = next)))
    }

    /**
     * A blank or unparseable extJson is replaced by a fresh object, which drops its previous
     * content. A parseable one keeps its other keys, and only the sortMeta entry is overwritten.
     */
    fun encodeInto(existingExtJson: String, meta: ImMessageSortMeta): String {
        val root =
            if (existingExtJson.isBlank()) {
                JsonObject()
            } else {
                runCatching {
                    JsonHelper.fromJsonClass(existingExtJson, JsonObject::class.java)
                }.getOrElse { JsonObject() }
            }
        root.add(KEY, JsonHelper.gson.toJsonTree(meta))
        return JsonHelper.toJson2(root)
    }

    /**
     * Non-positive orders are ignored, so an empty collection or one with no stamped rows yields
     * 0, making the next order 1.
     */
    fun maxLocalOrderFromMessages(messages: Collection<ChatMessageEntity>): Long =
        messages.mapNotNull { decode(it.extJson)?.localOrder?.takeIf { o -> o > 0L } }.maxOrNull() ?: 0L

    /** Assigns [localOrder] to rows missing it, in order within each (scope, conversation) group. */
    suspend fun stampLocalOrdersForInsert(
        chatDao: ChatMessageDao,
        ownerUserId: Long,
        entities: List<ChatMessageEntity>,
    ): List<ChatMessageEntity> {
        if (entities.isEmpty()) return entities
        // The NUL separator keeps keys distinct: scope "a1" with conversation "2" cannot collide
        // with scope "a" with conversation "12".
        val byScopeConv = entities.groupBy { "${it.msgScope}\u0000${it.conversationId}" }
        return byScopeConv.values.flatMap { sameConv ->
            val first = sameConv.first()
            // Seeding runs once per group, before any nextLocalOrder call for that group, so the
            // counter starts from persisted state.
            ImMessageLocalOrderCounter.ensureSeeded(chatDao, ownerUserId, first.conversationId, first.msgScope)
            // Rows are numbered in comparator order, so within one group a row that sorts earlier
            // gets the smaller local order.
            val ordered = sameConv.sortedWith { a, b -> compareWithoutLocalOrder(a, b) }
            ordered.map { m ->
                val meta = decode(m.extJson)
                if (meta == null || meta.localOrder <= 0L) {
                    val next =
                        ImMessageLocalOrderCounter.nextLocalOrder(
                            chatDao,
                            ownerUserId,
                            m.conversationId,
                            m.msgScope,
                        )
                    m.copy(
                        extJson =
                            encodeInto(
                                m.extJson,
                                (meta ?: ImMessageSortMeta()).copy(localOrder = next),
                            ),
                    )
                } else {
                    m
                }
            }
        }
    }

    private fun assignLocalOrderCopy(
        entity: ChatMessageEntity,
        order: Long,
    ): ChatMessageEntity {
        val meta = decode(entity.extJson)
        // Returns the same instance when the order already matches, which skips a re-encode.
        if (meta?.localOrder == order) return entity
        return entity.copy(
            extJson =
                encodeInto(
                    entity.extJson,
                    (meta ?: ImMessageSortMeta()).copy(localOrder = order),
                ),
        )
    }

    /** Outbound rows may use a client-only [provisionalSeq] until the server ack assigns a real [seq]. */
    fun comparableSeq(entity: ChatMessageEntity): Long =
        rawComparableSeq(entity).takeIf { it > 0L } ?: unknownComparableSeq(entity)

    /**
     * Send times of 0 or below map to Long.MAX_VALUE, so those rows sort after every timed row.
     */
    fun displaySendTime(entity: ChatMessageEntity): Long =
        entity.sendTime.takeIf { it > 0L } ?: Long.MAX_VALUE

    fun localOrder(entity: ChatMessageEntity): Long = decode(entity.extJson)?.localOrder?.takeIf { it > 0L } ?: 0L

    /** Provisional seq of an outbound row, only when it is a conversation seq. */
    private fun outboundProvisionalSeq(entity: ChatMessageEntity): Long? =
        decode(entity.extJson)?.provisionalSeq?.takeIf { ImConversationSeq.isConversationSeq(it) }

    /**
     * For own messages, a provisional seq that is a conversation seq wins over the stored seq.
     * Otherwise it uses a positive stored seq, then any positive provisional seq, and else 0.
     */
    private fun rawComparableSeq(entity: ChatMessageEntity): Long {
        if (entity.isSendByMe) {
            outboundProvisionalSeq(entity)?.let { return it }
        }
        if (entity.seq > 0L) return entity.seq
        return decode(entity.extJson)?.provisionalSeq?.takeIf { it > 0L } ?: 0L
    }

    /**
     * With no usable seq, rows of the CONV_SEQ era sort last and legacy rows sort first.
     */
    private fun unknownComparableSeq(entity: ChatMessageEntity): Long =
        if (sortEra(entity) == ImMessageSortEra.CONV_SEQ) Long.MAX_VALUE else 0L

    /**
     * An inbound row is reliable only with a conversation seq or a seq in 1..10000000. An own row
     * with seq 0 or above 10000000 is reliable only with a conversation provisional seq.
     */
    internal fun hasReliableComparableSeq(entity: ChatMessageEntity): Boolean {
        if (ImConversationSeq.isConversationSeq(entity.seq)) return true
        if (entity.isSendByMe) {
            // Canonical seq=0 is the pre-ack placeholder.
            if (entity.seq == 0L) return outboundProvisionalSeq(entity) != null
            if (entity.seq > 10000000L) return outboundProvisionalSeq(entity) != null
        }
        return entity.seq in 1L..10000000L
    }

    /**
     * A positive ack seq is always used. With no ack seq, the row keeps its conversation
     * provisional seq, or 0.
     */
    fun resolveOutboundPersistSeq(
        local: ChatMessageEntity,
        ackSeq: Long,
    ): Long =
        when {
            ImConversationSeq.isConversationSeq(ackSeq) -> ackSeq
            ackSeq > 0L -> ackSeq
            else -> outboundProvisionalSeq(local) ?: 0L
        }

    /** Assigns [localOrder] to rows still missing it. */
    internal fun ensureLocalOrderForSort(
        messages: List<ChatMessageEntity>,
    ): List<ChatMessageEntity> {
        if (messages.isEmpty()) return messages
        // Fast path that returns the same list when every row already has a positive local order.
        if (messages.none { localOrder(it) <= 0L }) return messages
        val maxLocalOrder = maxLocalOrderFromMessages(messages)
        val missing =
            messages
                .filter { localOrder(it) <= 0L }
                .sortedWith { a, b -> compareWithoutLocalOrder(a, b) }
        if (missing.isEmpty()) return messages
        // New orders continue after the list's maximum: with existing orders 3 and 7, two missing
        // rows get 8 and 9 in comparator order.
        var next = maxLocalOrder + 1L
        val byKey = LinkedHashMap<String, ChatMessageEntity>()
        missing.forEach { m ->
            val key = m.clientMsgId.ifBlank { m.id }
            byKey[key] = assignLocalOrderCopy(m, next++)
        }
        return messages.map { m ->
            if (localOrder(m) > 0L) {
                m
            } else {
                val key = m.clientMsgId.ifBlank { m.id }
                byKey[key] ?: m
            }
        }
    }

    /** Total display order. */
    fun compareBySortMeta(a: ChatMessageEntity, b: ChatMessageEntity): Int {
        // The server sort id is serverMsgId parsed as a positive long, falling back to a positive
        // seq.
        val sa = resolveServerSortMsgId(a)
        val sb = resolveServerSortMsgId(b)
        if (sa != null && sb != null) {
            val r = sa.compareTo(sb)
            if (r != 0) return r
        } else if (sa != null || sb != null) {
            // Rows with a server sort id come before rows without one.
            return if (sa != null) -1 else 1
        } else {
            // The send time decides only when both sides lack a server sort id; a missing time
            // sorts last.
            val t = displaySendTime(a).compareTo(displaySendTime(b))
            if (t != 0) return t
        }
        // clientMsgId breaks ties when the server ids or the send times are equal.
        return a.clientMsgId.compareTo(b.clientMsgId)
    }

    internal fun compareWithoutLocalOrder(a: ChatMessageEntity, b: ChatMessageEntity): Int =
        compareBySortMeta(a, b)

    /**
     * A seq above 10000000 is LEGACY unless the row is one's own with a conversation provisional
     * seq. Below that, an own seq of 0, a conversation seq or a conversation provisional seq means
     * CONV_SEQ. Any other positive seq is LEGACY, and the rest are CONV_SEQ.
     */
    fun sortEra(entity: ChatMessageEntity): ImMessageSortEra {
        if (entity.seq > 10000000L) {
            return if (entity.isSendByMe && outboundProvisionalSeq(entity) != null) {
                ImMessageSortEra.CONV_SEQ
            } else {
                ImMessageSortEra.LEGACY
            }
        }
        // Outbound pre-ack canonical seq=0 must not be treated as inbound legacy (seq=0).
        if (entity.seq == 0L && entity.isSendByMe) return ImMessageSortEra.CONV_SEQ
        if (ImConversationSeq.isConversationSeq(entity.seq)) return ImMessageSortEra.CONV_SEQ
        if (ImConversationSeq.isConversationSeq(decode(entity.extJson)?.provisionalSeq ?: 0L)) {
            return ImMessageSortEra.CONV_SEQ
        }
        return if (entity.seq > 0L) ImMessageSortEra.LEGACY else ImMessageSortEra.CONV_SEQ
    }

    /**
     * A blank, non-numeric or non-positive serverMsgId falls through to seq, and a non-positive
     * seq gives null.
     */
    fun resolveServerSortMsgId(entity: ChatMessageEntity): Long? =
        entity.serverMsgId
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.toLongOrNull()
            ?.takeIf { it > 0L }
            ?: entity.seq.takeIf { it > 0L }

    /** The comparator steps of the sort and insert numbering: compareFn's result as an int. */
    @JvmStatic fun compareForSortOrder(compareFn: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int = (compareFn(a, b) as Number).toInt()

    /**
     * As with compareForSortOrder, the lambda must return a Number, and its value is truncated to
     * Int.
     */
    @JvmStatic fun compareForInsertOrder(compareFn: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int = (compareFn(a, b) as Number).toInt()
}
