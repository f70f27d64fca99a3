/*
 * Shared marker that separates a self-sent group preview from a real sender nickname.
 */
package com.ixrivel.service.im.api

/** 会话列表「最近一条消息预览」副标题约定。 */
object ImConversationListTip {
    /** 群聊中由本人发送、需在 UI 将发送者展示为「我」的标记 */
    const val SENDER_SELF: String = "\u0001SELF"

    /**
     * A null name yields false. Whitespace is trimmed before the exact comparison with
     * SENDER_SELF.
     */
    fun isSelfSender(senderName: String?): Boolean =
            senderName?.trim() == SENDER_SELF
}
