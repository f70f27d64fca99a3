package com.ixrivel.service.im.protocol

/**
 * 本地发出消息的排序元数据。
 *
 * - [provisionalSeq]：占位 seq。
 * - [localOrder]：本地插入序号。
 * - [enqueuedAt]：入队时间（ms）。
 */
data class ImMessageSortMeta(
    val provisionalSeq: Long = 0L,
    val localOrder: Long = 0L,
    val enqueuedAt: Long = 0L,
)
