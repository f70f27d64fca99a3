/*
 * Holds the integer constants of the long-connection protocol: cmd codes 1 to 31, client types 1
 * to 5 and message types 1 to 16. ImCallTrafficLogger writes call cmd values as literals and does
 * not refer to these names, so a renumbering here must also be made there.
 */
package com.ixrivel.service.im.protocol

/**
 * IM 长连接协议 cmd、客户端类型与消息类型常量。
 */
object ImCmd {
    /**
     * For login, heartbeat, single chat, offline pull and group chat, the request code is odd and
     * its response is the next even number. Reconnect follows the same pattern at 23 and 24.
     */
    const val LOGIN_REQ = 1
    const val LOGIN_RESP = 2
    const val HEARTBEAT_REQ = 3
    const val HEARTBEAT_RESP = 4
    const val SINGLE_CHAT_REQ = 5
    /** 单聊消息 */
    const val SINGLE_CHAT_RESP = 6
    /** 消息送达回执 */
    const val MESSAGE_DELIVER_ACK = 7
    const val MESSAGE_READ_ACK = 8
    const val OFFLINE_PULL_REQ = 9
    const val OFFLINE_PULL_RESP = 10
    const val GROUP_CHAT_REQ = 11
    const val GROUP_CHAT_RESP = 12
    /**
     * Call signaling runs from 13 to 21, with ringing at 25, media update at 29 and state report
     * at 31 added outside that range.
     */
    const val CALL_INVITE = 13
    const val CALL_ANSWER = 14
    const val CALL_REJECT = 15
    const val CALL_OFFER_SDP = 16
    const val CALL_ANSWER_SDP = 17
    const val CALL_ICE_CANDIDATE = 18
    const val CALL_END = 19
    const val CALL_TIMEOUT = 20
    const val CALL_BUSY = 21
    /** 撤回提示 */
    const val MESSAGE_REVOKE = 22
    const val RECONNECT_REQ = 23
    const val RECONNECT_RESP = 24
    /** 被叫振铃 */
    const val CALL_RINGING = 25
    /** 撤回请求 */
    const val MESSAGE_REVOKE_REQ = 26
    /** 消息推送 */
    const val MESSAGE_PUSH = 27
    /** 系统通知推送 */
    const val SYSTEM_NOTIFY_PUSH = 28
    /** 通话中媒体状态变更 */
    const val CALL_MEDIA_UPDATE = 29
    /** 群资料/公告等推送 */
    const val GROUP_PROFILE_UPDATED = 30
    /** 通话状态上报 */
    const val CALL_STATE_REPORT = 31

    // 客户端类型
    const val CLIENT_TYPE_ANDROID = 1
    const val CLIENT_TYPE_IOS = 2
    const val CLIENT_TYPE_WEB = 3
    const val CLIENT_TYPE_WINDOWS = 4

    const val CLIENT_TYPE_MAC = 5
    const val MSG_TYPE_TEXT = 1
    const val MSG_TYPE_IMAGE = 2
    const val MSG_TYPE_VOICE = 3
    const val MSG_TYPE_VIDEO = 4
    /**
     * The video call record sits at 12 among the basic types, while the audio call record is 11 in
     * the extended list below.
     */
    const val MSG_TYPE_VIDEO_CALL_RECORD = 12

    // 消息扩展 msgType
    const val MSG_TYPE_FILE = 5
    const val MSG_TYPE_CARD = 6
    const val MSG_TYPE_SYSTEM = 7
    const val MSG_TYPE_RED_PACKET = 8
    const val MSG_TYPE_EMOJI = 9
    const val MSG_TYPE_LOCATION = 10
    const val MSG_TYPE_AUDIO_CALL_RECORD = 11
    const val MSG_TYPE_SHARE_PRODUCT = 13
    const val MSG_TYPE_SHARE_FEED = 14
    const val MSG_TYPE_SHARE_GROUP = 15
    /** 分享安全卫士 */
    const val MSG_TYPE_SHARE_SECURITY_GUARD = 16
}
