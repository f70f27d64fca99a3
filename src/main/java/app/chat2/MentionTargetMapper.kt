/*
 * Maps one value to a mention-related result, or to null, with the branch chosen by kind. Kind 0
 * turns a ChatMessage into its id when that id is a key in the lookup. Any other kind turns a user
 * id into an ImMentionTarget named from the matching member row.
 */
package app.chat2

import app.chat.mention.ChatMentionMemberRow
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.protocol.ImMentionTarget

internal class MentionTargetMapper(
    private val lookup: Map<Any?, Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val message = o as ChatMessage
            // Blank client ids fall back to id, so clientMsgId "  " with id "m7" gives "m7".
            val mid =
                message.clientMsgId.takeIf { !it.isBlank() } ?: message.id
            // The user's own image or video messages that are still SENDING give null even when
            // their id is in the lookup.
            if (lookup.containsKey(mid) &&
                !(
                    message.isSendByMe &&
                        message.sendStatus == SendStatus.SENDING &&
                        (message.type == MessageType.IMAGE || message.type == MessageType.VIDEO)
                    )
            ) mid else null
        }
        else -> {
            // Any Number is widened to Long, so lookup keys must be Long: a key stored as Int 42
            // would not match Long 42.
            val uid = (o as Number).toLong()
            val row = lookup[uid] as ChatMentionMemberRow?
            if (row != null) ImMentionTarget(
                uid,
                row.name,
                false,
            ) else null
        }
    }
}
