package com.ixrivel.service.im.protocol

/**
 * 会话内消息排序模型。
 * - [LEGACY]：旧版消息序号
 * - [CONV_SEQ]：会话序列
 */
enum class ImMessageSortEra {
    /**
     * Reordering entries changes their ordinal values.
     */
    LEGACY,
    CONV_SEQ,
}
