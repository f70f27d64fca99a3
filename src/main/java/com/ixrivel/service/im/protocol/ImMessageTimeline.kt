/*
 * Computes the millisecond values that order messages in a conversation timeline, falling back to
 * a time built from the message seq when no real send time exists. Built times fall in one of two
 * fixed bands. One band is for seqs that ImConversationSeq.isConversationSeq accepts, and the
 * other is for all other seqs. isSyntheticMillis recognises these bands, so sortKeyMillis can tell
 * a stored built time from a real one.
 */
package com.ixrivel.service.im.protocol

import com.ixrivel.service.im.data.entity.ChatMessageEntity

/**
 * 消息时间线的排序键与由 seq 合成时间的计算。
 */
object ImMessageTimeline {

    /** 由 seq 合成 ms 时间所用的区段。 */
    private const val CONVERSATION_SEQ_BASE_MS = 1_577_836_800_000L
    private const val CONVERSATION_SEQ_SLOT_MS = 1_000L

    private const val LEGACY_MSG_ID_BAND_START_MS = 1_000_000_000_000L
    private const val LEGACY_MSG_ID_BAND_SPAN_MS = 500_000_000_000L

    /** 入库 sendTime：parsedMillis 为正则沿用；否则按 allowDeviceNow 取设备时间或以 seq 合成。 */
    fun resolvePersistSendTime(parsedMillis: Long?, seq: Long, allowDeviceNow: Boolean = false): Long = when {
        parsedMillis != null && parsedMillis > 0 -> parsedMillis
        allowDeviceNow -> System.currentTimeMillis()
        else -> syntheticFromSeq(seq)
    }

    fun sortKey(entity: ChatMessageEntity, pendingFloorMillis: Long = 0L): Long =
        sortKeyMillis(entity.seq, entity.sendTime, entity.isSendByMe, pendingFloorMillis)

    fun sortKeyMillis(seq: Long, sendTime: Long, isSendByMe: Boolean, pendingFloorMillis: Long = 0L): Long = when {
        // Own messages without a seq are held at or after pendingFloorMillis; for example,
        // sendTime 100 with floor 250 sorts at 250.
        seq == 0L && isSendByMe -> maxOf(sendTime, pendingFloorMillis)
        // A positive seq with a real sendTime uses that time, and a zero, negative or built time
        // is rebuilt from the seq.
        seq > 0L -> sendTime.takeIf { it > 0 && !isSyntheticMillis(it) } ?: syntheticFromSeq(seq)
        else -> sendTime
    }

    fun isSyntheticMillis(millis: Long): Boolean {
        if (millis <= 0L) return false
        return millis in LEGACY_MSG_ID_BAND_START_MS until (LEGACY_MSG_ID_BAND_START_MS + LEGACY_MSG_ID_BAND_SPAN_MS) ||
            millis in CONVERSATION_SEQ_BASE_MS until (CONVERSATION_SEQ_BASE_MS + 10_000_000L * CONVERSATION_SEQ_SLOT_MS)
    }

    fun syntheticFromSeq(seq: Long): Long {
        if (seq <= 0L) return 0L
        return if (ImConversationSeq.isConversationSeq(seq)) {
            // Each conversation seq gets its own 1000 ms slot above the base, so seq 3 maps to
            // base plus 3000.
            CONVERSATION_SEQ_BASE_MS + seq * CONVERSATION_SEQ_SLOT_MS
        } else {
            // Other seqs wrap modulo the band span, which keeps the result inside the legacy band.
            LEGACY_MSG_ID_BAND_START_MS + (seq % LEGACY_MSG_ID_BAND_SPAN_MS)
        }
    }
}
