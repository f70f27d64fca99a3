/*
 * Data for one shop's service-message conversation row, with an unread count and an optional
 * avatar.
 */
package com.ixrivel.feature.mall.data

data class MallServiceMessageConversation(
    val conversationId: String,
    val shopDisplayName: String,
    val lastMessageSnippet: String,
    val timeLabel: String,
    val unreadCount: Int,
    val avatarUrl: String? = null,
)
