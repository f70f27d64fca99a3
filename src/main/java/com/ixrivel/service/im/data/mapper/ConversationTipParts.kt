/*
 * Pairs a tip's body text with a sender name that defaults to empty.
 */
package com.ixrivel.service.im.data.mapper

data class ConversationTipParts(
    val body: String,
    val senderName: String = "",
) {
    /**
     * senderName is ignored, and a whitespace-only body counts as blank.
     */
    fun isBlank(): Boolean = body.isBlank()
}
