package com.ixrivel.feature.im.data.local

import android.content.Context
import app.location2.JsonHelper
import app.chat.report.ReportType
import com.google.gson.reflect.TypeToken

/**
 * 本地保存消息/会话举报记录
 */
class ChatMessageReportStore(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun add(
        reportType: ReportType,
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        serverMsgId: String,
        senderId: String,
        messagePreview: String,
        reason: String,
        description: String = "",
        imagePaths: List<String> = emptyList(),
    ): Boolean {
        // Returns false and writes nothing for a non-positive owner id or missing required fields.
        // Repeat reports are appended, never merged.
        if (ownerUserId <= 0L) return false
        if (!isValidPayload(reportType, conversationId, serverMsgId, senderId)) return false
        val key = key(ownerUserId)
        // Each add rereads and rewrites the owner's whole list.
        val current = loadList(key).toMutableList()
        current.add(
            ChatMessageReportEntry(
                ownerUserId = ownerUserId,
                reportType = reportType,
                serverMsgId = serverMsgId.trim(),
                conversationId = conversationId,
                msgScope = msgScope,
                senderId = senderId.trim(),
                reason = reason.trim(),
                preview = messagePreview,
                description = description.trim(),
                imagePaths = imagePaths,
                reportedAt = System.currentTimeMillis(),
            )
        )
        saveList(key, current)
        return true
    }

    /**
     * Each type needs two non-blank fields. A message needs conversation and message ids, a
     * conversation needs conversation and sender, and a mini program needs sender and message id.
     * A group's report is the store's third kind (the first commit's ReportUtils.reportGroup and its
     * ordinal 2 check), with the group id as sender and "group:<id>" as message id.
     */
    private fun isValidPayload(reportType: ReportType, conversationId: String, serverMsgId: String, senderId: String): Boolean {
        return when (reportType) {
            ReportType.MESSAGE -> conversationId.isNotBlank() && serverMsgId.isNotBlank()
            ReportType.CONVERSATION -> conversationId.isNotBlank() && senderId.isNotBlank()
            ReportType.MINI_PROGRAM, ReportType.GROUP -> senderId.isNotBlank() && serverMsgId.isNotBlank()
            else -> false
        }
    }

    /**
     * One list per owner, e.g. owner 42 uses "reports_42".
     */
    private fun key(ownerUserId: Long): String = "reports_${ownerUserId}"

    private fun loadList(key: String): List<ChatMessageReportEntry> {
        // Missing or unparsable data reads as empty, so the next save replaces it.
        return runCatching {
            val raw = prefs.getString(key, null) ?: return emptyList()
            JsonHelper.fromJsonType(raw, object : TypeToken<List<ChatMessageReportEntry>>() {})
        }.getOrElse { emptyList() }
    }

    private fun saveList(key: String, list: List<ChatMessageReportEntry>) {
        // apply() writes in the background, so add() returns before the disk write finishes.
        prefs.edit().putString(key, JsonHelper.toJson2(list)).apply()
    }

    companion object {
        private const val PREFS_NAME = "im_chat_message_reports"
    }
}
