/*
 * Holds the conversation and display details of one share target.
 */
package com.ixrivel.core.share

data class CoreShareRecipient(
    val conversationId: String,
    val displayName: String,
    val avatarUrl: String,
)
