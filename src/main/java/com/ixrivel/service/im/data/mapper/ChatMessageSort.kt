/*
 * Sorts chat messages after ImMessageSortMetaCodec fills in local order data, using the codec's
 * sort-meta comparison; compareWith turns any two-argument function's numeric result into an Int.
 */
package com.ixrivel.service.im.data.mapper

import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.protocol.ImMessageSortMetaCodec

/**
 * 先补齐本地排序信息，再按排序元数据比较消息。
 */
internal object ChatMessageSort {

    fun sort(messages: List<ChatMessageEntity>): List<ChatMessageEntity> {
        // Empty or single-element lists come back as the same instance, and the codec is never
        // called.
        if (messages.size <= 1) return messages
        val sortReady = ImMessageSortMetaCodec.ensureLocalOrderForSort(messages)
        // sortedWith is stable, so messages that compare equal keep the order
        // ensureLocalOrderForSort returned.
        return sortReady.sortedWith { message, other ->
            ImMessageSortMetaCodec.compareBySortMeta(message, other)
        }
    }

    /** The sort comparator's step: compareFn's result as an int. */
    @JvmStatic fun compareWith(compareFn: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int = (compareFn(a, b) as Number).toInt()
}
