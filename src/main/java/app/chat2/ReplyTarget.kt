package app.chat2

import com.ixrivel.feature.im.shared.model.MessageType

/** The message a reply being composed quotes; cleared once the reply is sent. */
data class ReplyTarget(
    val serverMsgId: String,
    val senderName: String,
    val preview: String,
    val msgType: MessageType,
    val thumbUrl: String = "",
    val mediaUrl: String = "",
)
