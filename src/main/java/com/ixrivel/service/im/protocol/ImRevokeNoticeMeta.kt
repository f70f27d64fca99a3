package com.ixrivel.service.im.protocol

/**
 * IM「撤回」预览元数据，序列化在 ext_json 的 revokeNotice 字段中。
 */
data class ImRevokeNoticeMeta(
    val operatorId: Long = 0L,
    val operatorNickname: String = "",
    val originalSenderId: Long = 0L,
    val originalSenderNickname: String = "",
    val recallType: String = "",
    val noticeTemplate: String = "",
    val revokeTime: Long = 0L,
)
