/*
 * Handles sequence values that may be per-conversation seqs in 1..CONVERSATION_SEQ_MAX or larger
 * values such as message ids. Resolve and merge prefer in-range values and fall back to other
 * positive values only when none is in range. The watermark, baseline and gap helpers clamp or
 * reject non-positive input.
 */
package com.ixrivel.service.im.protocol

object ImConversationSeq {

    /** 会话 seq 区间上限（含）。 */
    const val CONVERSATION_SEQ_MAX = 10_000_000L

    /** value 是否落在会话 seq 区间 [1, CONVERSATION_SEQ_MAX]。 */
    fun isConversationSeq(value: Long): Boolean =
        value in 1..CONVERSATION_SEQ_MAX

    /**
     * 依次取 conversationSeq / conversationSeqAlt / seq 中首个会话 seq，
     * 否则取正的 msgId，再否则取正的 seq；均无效时返回 0。
     */
    fun resolve(
        conversationSeq: Long? = null,
        conversationSeqAlt: Long? = null,
        seq: Long? = null,
        msgId: Long? = null,
    ): Long {
        // The first in-range value wins. For example, conversationSeq=20_000_000 with seq=7
        // returns 7. If seq=20_000_000 and msgId=0, msgId is skipped and the final line returns
        // 20_000_000.
        conversationSeq?.takeIf(::isConversationSeq)?.let { return it }
        conversationSeqAlt?.takeIf(::isConversationSeq)?.let { return it }
        seq?.takeIf(::isConversationSeq)?.let { return it }
        msgId?.takeIf { it > 0L }?.let { return it }
        return seq?.takeIf { it > 0L } ?: 0L
    }

    /**
     * An in-range incoming value replaces an out-of-range current value, so current=50_000_000
     * with incoming=12 gives 12. An out-of-range incoming value never displaces an in-range
     * current value.
     */
    fun mergeLastSeq(currentLastSeq: Long, incomingSeq: Long): Long {
        if (incomingSeq <= 0L) return currentLastSeq
        if (!isConversationSeq(incomingSeq)) {
            if (isConversationSeq(currentLastSeq)) return currentLastSeq
            return maxOf(currentLastSeq, incomingSeq)
        }
        val current = currentLastSeq.takeIf(::isConversationSeq) ?: 0L
        return maxOf(current, incomingSeq)
    }

    /** 始终返回 false。 */
    fun needsForceSummaryUpdate(existingLastSeq: Long, incomingSeq: Long): Boolean = false

    /**
     * 重复消息去重水位：messageMaxSeq 为正时优先，否则取正的 conversationLastSeq，均无效返回 0。
     */
    fun resolveDuplicateWatermark(
        conversationLastSeq: Long,
        messageMaxSeq: Long,
    ): Long {
        // Any positive value counts here, even above the range, and messageMaxSeq wins even when
        // smaller: (100, 5) returns 5.
        if (messageMaxSeq > 0L) return messageMaxSeq
        if (conversationLastSeq > 0L) return conversationLastSeq
        return 0L
    }

    /** 会话水位：两者中有效会话 seq 的较大值，均无效为 0。 */
    fun resolveWatermark(
        conversationLastSeq: Long,
        messageMaxSeq: Long,
    ): Long {
        // Out-of-range values count as 0, so (30_000_000, 8) returns 8.
        val conv = conversationLastSeq.takeIf(::isConversationSeq) ?: 0L
        val msg = messageMaxSeq.takeIf(::isConversationSeq) ?: 0L
        return maxOf(conv, msg)
    }

    /**
     * 增量拉取基线：三者各自取非负后的最大值。
     */
    fun resolveIncrementalBaseline(
        paramSeq: Long,
        localConvSeqMax: Long,
        localLegacyMaxSeq: Long,
    ): Long = maxOf(
        paramSeq.coerceAtLeast(0L),
        localConvSeqMax.coerceAtLeast(0L),
        localLegacyMaxSeq.coerceAtLeast(0L),
    )

    /**
     * 断链 gap：两者均为正，且收到的 seq 比本地最大 seq 大一以上。
     */
    fun hasSeqGap(incomingSeq: Long, localMaxSeq: Long): Boolean {
        if (incomingSeq <= 0L || localMaxSeq <= 0L) return false
        // With local 10, incoming 11 is not a gap and 12 is.
        return incomingSeq > localMaxSeq + 1
    }

    /** 两者均为正且 incomingSeq < localMaxSeq。 */
    fun hasBackwardSeqGap(incomingSeq: Long, localMaxSeq: Long): Boolean {
        if (incomingSeq <= 0L || localMaxSeq <= 0L) return false
        return incomingSeq < localMaxSeq
    }

    /**
     * 增量回放：仅接受为正且大于 baselineSeq 的 entitySeq。
     */
    fun shouldAcceptIncrementalRecord(entitySeq: Long, baselineSeq: Long): Boolean {
        // The sign of baselineSeq is not checked, so a non-positive baseline accepts every
        // positive entitySeq.
        if (entitySeq <= 0L) return false
        return entitySeq > baselineSeq
    }
}
