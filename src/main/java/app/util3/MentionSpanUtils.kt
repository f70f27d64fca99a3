package app.util3

import android.widget.EditText
import app.chat.mention.ChatMentionMember
import app.chat.mention.ChatMentionSpan
import app.chat.mention.ChatMentionTarget

object MentionSpanUtils {

    /** The members still mentioned in the input, one per [ChatMentionSpan], in text order. */
    fun getMentions(editText: EditText): List<ChatMentionTarget> {
        val text = editText.text ?: return emptyList()
        return text.getSpans(0, text.length, ChatMentionSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .map { ChatMentionMember(it.userId, it.displayName, "", "", it.selected) }
    }
}
