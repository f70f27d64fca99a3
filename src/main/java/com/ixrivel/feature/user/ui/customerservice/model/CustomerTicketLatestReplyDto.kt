/*
 * Immutable holder for a ticket's unread flag and optional latest-reply summary.
 */
package com.ixrivel.feature.user.ui.customerservice.model

data class CustomerTicketLatestReplyDto(
    val ticketId: Long,
    val hasUnread: Boolean,
    val replySummary: String?,
    val replyTime: String?
)
