/*
 * Turns outbound and inbound IM traffic into log lines. Each public method builds a one-line
 * summary from an entity or event, and most also pass the raw packet to Logger2.logStub under TAG.
 * For sends and new messages, extractWireMsgType reads msgType from the raw JSON. logVerbose has
 * an empty body, so no summary routed through it is written: revoke failures, misses and repairs,
 * acks, send failures, queueing and the per-item offline lines. The object holds no state, so its
 * methods need no particular call order.
 */
package com.ixrivel.service.im.protocol

import app.location2.Logger2

import com.google.gson.JsonParser
import com.ixrivel.service.im.data.entity.ChatMessageEntity

/**
 * IM 消息发送与接收日志；原始报文以 tag [TAG] 输出。
 */
object ImMessageTrafficLogger {

    private const val TAG = "ImMsgTraffic"

    /** 从原始报文解析 wireMsgType（失败返回 `?`）。 */
    private fun extractWireMsgType(raw: String): String =
        runCatching {
            // The raw text is trimmed before parsing. Malformed JSON or a root that is not an
            // object throws inside runCatching, and the method returns "?". For example, an empty
            // string parses to JSON null, and asJsonObject then throws.
            val root = JsonParser.parseString(raw.trim()).asJsonObject
            val head =
                root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: root
            // msgType is looked up first in the base and then in the root. JsonElement.toString
            // keeps the JSON form, so a string value is logged with its quotes. For example,
            // {"data":{"msgType":"TEXT"}} gives "TEXT" in quotes, and {"msgType":5} gives 5.
            head.get("msgType")?.toString() ?: root.get("msgType")?.toString() ?: "?"
        }.getOrDefault("?")

    /** 明细日志，当前不输出。 */
    @Suppress("UNUSED_PARAMETER")
    private fun logVerbose(message: String) {
    }

    fun logSendWire(entity: ChatMessageEntity, raw: String) {
        // The chat type label depends only on ImConversationIds.isGroup for the conversation id:
        // "group" when it returns true, otherwise "p2p".
        val chatType = if (ImConversationIds.isGroup(entity.conversationId)) "group" else "p2p"
        val wireMsgType = extractWireMsgType(raw)
        Logger2.log(
            "SEND wire chatType=$chatType conv=${entity.conversationId} clientMsgId=${entity.clientMsgId} " +
                "wireMsgType=$wireMsgType type=${entity.msgType}",
        )
        // The summary above goes through Logger2.log without a tag. The full raw packet goes only
        // to the tagged stub call.
        Logger2.logStub(TAG, "SEND raw", raw)
    }

    fun logRecvNew(event: ImInboundEvent.MessageNew, raw: String) {
        val wireMsgType = extractWireMsgType(raw)
        Logger2.log(
            "RECV new conv=${event.conversationId} serverMsgId=${event.serverMsgId} seq=${event.seq} " +
                "from=${event.fromUserId} wireMsgType=$wireMsgType type=${event.msgType} content=${event.content}",
        )
        Logger2.logStub(TAG, "RECV raw", raw)
    }

    /** 群名/头像刷新；头像在日志中截短。 */
    fun logRecvGroupProfileUpdated(event: ImInboundEvent.GroupProfileUpdated, raw: String) {
        // The avatar is cut to its first 64 characters and a null avatar becomes an empty string.
        // For example, a 200-character URL is logged as its first 64 characters only.
        val avatarBrief =
            event.groupAvatar?.take(64)
                ?: ""
        Logger2.log(
            "RECV group_profile cmd=30 groupId=${event.groupId} conv=${event.conversationId} " +
                "msgScope=${event.msgScope} name=${event.groupName.orEmpty()} " +
                "avatar=$avatarBrief updateTime=${event.updateTime}",
        )
        Logger2.logStub(TAG, "RECV group_profile raw", raw)
    }

    /** 服务端 cmd 22：撤回 / 通知模板。 */
    fun logRecvRevoke(event: ImInboundEvent.Revoke, raw: String) {
        // The same group/p2p split as on send, taken from the revoked message's conversation id.
        val chatType = if (ImConversationIds.isGroup(event.conversationId)) "group" else "p2p"
        Logger2.log(
            "RECV revoke cmd=22 chatType=$chatType conv=${event.conversationId} " +
                "serverMsgId=${event.serverMsgId} operatorId=${event.operatorId} " +
                "recallType=${event.recallType} noticeTemplate=${event.noticeTemplate}",
        )
        Logger2.logStub(TAG, "RECV revoke raw", raw)
    }

    /** 客户端发送撤回（cmd 26）已提交。 */
    fun logSendRevoke(conversationId: String, serverMsgId: String, msgScope: Int?, raw: String) {
        val chatType = if (ImConversationIds.isGroup(conversationId)) "group" else "p2p"
        Logger2.log(
            "SEND revoke cmd=26 chatType=$chatType conv=$conversationId serverMsgId=$serverMsgId msgScope=$msgScope",
        )
        Logger2.logStub(TAG, "SEND revoke raw", raw)
    }

    /** 客户端撤回失败。 */
    fun logSendRevokeFailed(conversationId: String, serverMsgId: String, reason: String) {
        // This only goes through logVerbose, so a failed revoke send currently produces no output.
        logVerbose("SEND revoke fail conv=$conversationId serverMsgId=$serverMsgId reason=$reason")
    }

    /** 撤回包 serverMsgId 为空，已丢弃。 */
    fun logRecvRevokeEmptyMsgId(conversationId: String, raw: String) {
        logVerbose("RECV revoke drop empty msgId conv=$conversationId")
        // For a dropped revoke, only the raw packet is actually written; the summary line above is
        // discarded.
        Logger2.logStub(TAG, "RECV revoke drop raw", raw)
    }

    /** 撤回已到但本地尚无该条。 */
    fun logRecvRevokeMiss(serverMsgId: String, conversationId: String) {
        logVerbose(
            "RECV revoke miss local row serverMsgId=$serverMsgId conv=$conversationId " +
                "(cached pending until message arrives)",
        )
    }

    /** 撤回包已修复本地行。 */
    fun logRecvRevokeRepaired(serverMsgId: String, conversationId: String, localKey: String) {
        logVerbose(
            "RECV revoke repaired serverMsgId=$serverMsgId conv=$conversationId localKey=$localKey",
        )
    }

    fun logRecvOffline(event: ImInboundEvent.OfflineMessages, raw: String) {
        // The count is logged even when it is zero. The per-item lines below go through logVerbose
        // and are not written.
        Logger2.log("RECV offline count=${event.messages.size}")
        Logger2.logStub(TAG, "RECV offline raw", raw)
        event.messages.forEach { item ->
            logVerbose(
                "RECV offline conv=${item.conversationId} serverMsgId=${item.serverMsgId} seq=${item.seq} " +
                    "from=${item.fromUserId} type=${item.msgType} content=${item.content}",
            )
        }
    }

    fun logRecvAck(event: ImInboundEvent.MessageAck, raw: String) {
        // Conversation, sender, receiver, type and content are appended only when conversationId
        // is non-blank. Otherwise the line carries just the ids and seq.
        logVerbose(
            "RECV ack clientMsgId=${event.clientMsgId} serverMsgId=${event.serverMsgId} seq=${event.seq}" +
                if (event.conversationId.isNotBlank()) {
                    " conv=${event.conversationId} from=${event.fromUserId} to=${event.toUserId} " +
                        "type=${event.msgType} content=${event.content}"
                } else {
                    ""
                },
        )
        // The raw ack is written with the same "RECV raw" label used for new messages and send
        // failures, so the label alone does not show the packet kind.
        Logger2.logStub(TAG, "RECV raw", raw)
    }

    fun logRecvSendFailed(event: ImInboundEvent.MessageSendFailed, raw: String) {
        logVerbose(
            "RECV send_fail clientMsgId=${event.clientMsgId} conv=${event.conversationId} message=${event.message}",
        )
        Logger2.logStub(TAG, "RECV raw", raw)
    }

    fun logSendFailed(clientMsgId: String, conversationId: String, reason: String) {
        logVerbose("SEND fail clientMsgId=$clientMsgId conv=$conversationId reason=$reason")
    }

    fun logSendAckMatched(clientMsgId: String, serverMsgId: String, seq: Long, conversationId: String) {
        logVerbose(
            "SEND ack ok clientMsgId=$clientMsgId serverMsgId=$serverMsgId seq=$seq conv=$conversationId",
        )
    }

    /**
     * This line would include the full contentJson, but logVerbose discards it.
     */
    fun logOutboundQueued(entity: ChatMessageEntity) {
        logVerbose(
            "SEND queue conv=${entity.conversationId} clientMsgId=${entity.clientMsgId} type=${entity.msgType} " +
                "content=${entity.contentJson}",
        )
    }
}
