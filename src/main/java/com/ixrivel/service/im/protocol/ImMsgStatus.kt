/*
 * The fromDeliveryStatus factory maps only code 3 to READ. Every other code, including null, maps
 * to SENT.
 */
package com.ixrivel.service.im.protocol

/** 消息投递状态。 */
enum class ImMsgStatus {
    SENDING,
    SENT,
    FAILED,
    READ,
    REVOKED,
    ;

    /** 投递状态码：3=已读，其余=已发送。 */
    companion object {
        fun fromDeliveryStatus(code: Int?): ImMsgStatus =
            when (code) {
                3 -> READ
                else -> SENT
            }
    }
}
