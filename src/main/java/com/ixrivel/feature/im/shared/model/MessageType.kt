package com.ixrivel.feature.im.shared.model

/**
 * Includes list-only entries such as the unread divider, not just sendable kinds.
 */
enum class MessageType {
    TEXT,           // 文本消息
    EMOJI,          // 表情消息
    IMAGE,          // 图片消息
    VIDEO,          // 视频消息
    VOICE,          // 语音消息
    LOCATION,       // 位置消息
    FILE,           // 文件消息
    SYSTEM,         // 系统消息
    NEW_MESSAGES_DIVIDER, // 未读消息分割线
    CALL_RECORD,    // 通话记录
    CARD,           // 名片消息
    SHARE_CARD,     // 分享卡片消息
}
