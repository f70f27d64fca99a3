package com.ixrivel.service.im.protocol

/**
 * 逻辑消息类型。
 *
 * 数字 `msgType` 与此枚举的映射见 [ImMsgTypeCmdCodec.fromCmdCode]。
 */
enum class ImMsgType(
    val wire: String,
) {
    /** 文本 */
    TEXT("TEXT"),

    /** 表情 */
    EMOJI("EMOJI"),

    /** 图片 */
    IMAGE("IMAGE"),

    /** 视频 */
    VIDEO("VIDEO"),

    /** 文件 */
    FILE("FILE"),

    /** 语音 */
    VOICE("VOICE"),

    /** 地址 */
    LOCATION("LOCATION"),

    /** 红包 */
    RED_PACKET("RED_PACKET"),

    /** 转账 */
    TRANSFER("TRANSFER"),

    /** 名片 */
    CARD("CARD"),

    /** 系统通知 */
    SYSTEM("SYSTEM"),

    /** 语音通话记录 */
    AUDIO_CALL_RECORD("AUDIO_CALL_RECORD"),

    /** 视频通话记录 */
    VIDEO_CALL_RECORD("VIDEO_CALL_RECORD"),

    /** 分享商品 */
    SHARE_PRODUCT("SHARE_PRODUCT"),

    /** 分享有价值信息 */
    SHARE_FEED("SHARE_FEED"),

    /** 分享群聊 */
    SHARE_GROUP("SHARE_GROUP"),

    /** 分享保安 */
    SHARE_SECURITY_GUARD("SHARE_SECURITY_GUARD"),

    /**
     * fromWire returns this for blank or unmatched strings.
     */
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        /** 将服务端 cmd `msgType` 数字转为 [ImMsgType]（委托 [ImMsgTypeCmdCodec]）。 */
        fun fromCode(code: Int?): ImMsgType = ImMsgTypeCmdCodec.fromCmdCode(code)
        /** 从 [wire] 字符串还原 [ImMsgType]（忽略大小写），未知返回 [UNKNOWN]。 */
        fun fromWire(wire: String?): ImMsgType {
            // Null, empty or whitespace-only input returns UNKNOWN without scanning.
            if (wire.isNullOrBlank()) return UNKNOWN
            // Match is case-insensitive against wire, e.g. "text" gives TEXT.
            return entries.firstOrNull { it.wire.equals(wire, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
