/*
 * Display fields for one message search result row; isGroup defaults to false.
 */
package com.ixrivel.feature.im.model

data class ChatHistorySearchItem(
    val messageId: String,
    val avatarUrl: String,
    val displayName: String,
    val content: String,
    val dateLabel: String,
    val isGroup: Boolean = false,
)
