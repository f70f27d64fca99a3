/*
 * Records a missing seq range for one owner's conversation in one scope, with a retry count and
 * status, and timestamps defaulting to creation time.
 */
package com.ixrivel.service.im.data.entity

/**
 * Seq gap range (fromSeq..toSeq) of a conversation.
 */
data class ImSeqGapEntity(
    val id: Long = 0,
    val ownerUserId: Long,
    val conversationId: String,
    val msgScope: Int,
    val fromSeq: Long,
    val toSeq: Long,
    val retryCount: Int = 0,
    val status: Int = STATUS_PENDING,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    /**
     * The key depends only on id, so id 42 gives "seqgap_42".
     */
    val entityId: String get() = "seqgap_" + id

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_HOLE = 1
    }
}
