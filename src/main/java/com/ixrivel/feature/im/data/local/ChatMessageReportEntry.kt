/*
 * Describes one locally kept report. ChatMessageReportStore saves lists of these as JSON, under
 * one key per owner user.
 */
package com.ixrivel.feature.im.data.local

import app.chat.report.ReportType

/**
 * The store trims the ids, reason and description before it builds an entry.
 */
data class ChatMessageReportEntry(
    /** 登录用户 id（与 SharedPreferences key 一致） */
    val ownerUserId: Long,
    val reportType: ReportType = ReportType.MESSAGE,
    val serverMsgId: String,
    val conversationId: String,
    val msgScope: Int,
    /** 被举报者 id */
    val senderId: String,
    val reason: String,
    val preview: String,
    val description: String = "",
    val imagePaths: List<String> = emptyList(),
    val reportedAt: Long,
)
