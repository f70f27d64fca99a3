/*
 * Delivery state of an outgoing message: sending, sent or failed.
 */
package com.ixrivel.feature.im.shared.model

enum class SendStatus {
    SENDING,         // 发送中
    SENT,            // 已发送
    FAILED
}
