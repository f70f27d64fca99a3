/*
 * Holds one saved chat message and builds a display label for where it came from. The media,
 * location, voice and file fields default to empty strings or zero.
 */
package com.ixrivel.feature.im.model.favorite

/** 消息收藏条目。 */
data class ChatMessageFavoriteEntry(
    val collectId: Long,
    val serverMsgId: String,
    val conversationId: String,
    val msgScope: Int = 0,
    val isGroup: Boolean = false,
    val messageType: String,
    val preview: String,
    val senderName: String,
    val savedAt: Long,
    val conversationTitle: String = "",
    val mediaUrl: String = "",
    val thumbUrl: String = "",
    val locationName: String = "",
    val locationAddress: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val voiceUrl: String = "",
    val voiceDurationMs: Long = 0L,
    val fileName: String = "",
    val fileSize: Long = 0L,
    val mediaWidth: Int = 0,
    val mediaHeight: Int = 0,
) {
    /** 群聊为“发送者 · 会话名”，否则取发送者或会话名，都为空时为“—”。 */
    fun sourceLabel(): String {
        // Both names are trimmed first, so a name made only of whitespace counts as empty in every
        // branch below.
        val sender = senderName.trim()
        val convTitle = conversationTitle.trim()
        if (isGroup) {
            return when {
                // If the sender and title are equal, only the sender is shown: "Ann" and "Ann"
                // give "Ann", not "Ann · Ann".
                sender.isNotEmpty() && convTitle.isNotEmpty() && sender != convTitle -> "$sender · $convTitle"
                sender.isNotEmpty() -> sender
                convTitle.isNotEmpty() -> convTitle
                else -> "—"
            }
        }
        // Direct chats show a single name, the sender if present, else the title. A blank sender
        // with title "Team" gives "Team".
        val pickedSender = sender.ifBlank { convTitle }
        return pickedSender.ifBlank { "—" }
    }
}
