/*
 * A text field that lets a pluggable handler consume delete presses and reports the current
 * mention list whenever text shrinks. Key presses go through tryDeleteMention, which consults
 * mentionDeleteHandler and then swallows further deletes until a posted reset clears
 * mentionDeleting. onCreateInputConnection wraps the default connection together with this view.
 * onTextChanged reads the remaining mentions through MentionSpanUtils and hands them to
 * onMentionsRemoved, guarded against re-entry.
 */
package com.ixrivel.feature.im.shared.chat.mention

import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import app.chat.mention.ChatMentionInputConnection
import app.chat.mention.ChatMentionTarget
import app.util3.MentionSpanUtils

/**
 * 消息输入框，负责 @ 成员的删除与变更同步。
 */
class ChatMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs, androidx.appcompat.R.attr.editTextStyle) {

    var mentionDeleteHandler: (() -> Boolean)? = null  // 主动删除 mention 成员时调用，返回 true 表示事件已消费
    var onMentionsRemoved: ((List<ChatMentionTarget>) -> Unit)? = null // 任意删除导致列表变化后同步
    
    /** Runs [onDeleteOnEmpty] for a delete press on an empty field, consuming it. */
    @JvmName("setMentionDeleteOnEmpty")
    fun setMentionDeleteHandler(onDeleteOnEmpty: () -> Unit) {
        // The handler returns true only when the text is null or empty, and runs the callback in
        // that case; non-empty text returns false, so the delete falls through to normal editing.
        mentionDeleteHandler = { text.isNullOrEmpty().also { if (it) onDeleteOnEmpty() } }
    }

    private var mentionDeleting = false
    private var removalNotifying = false

    fun tryDeleteMention(): Boolean {
        // Deletes that arrive before the posted reset runs are reported as consumed without
        // calling the handler again.
        if (mentionDeleting) return true
        val handled = mentionDeleteHandler?.invoke() == true
        if (handled) {
            mentionDeleting = true
            post { mentionDeleting = false }
        }
        return handled
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return ChatMentionInputConnection(connection, this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 删除键优先尝试整体删除 @ 成员
        return if (keyCode == KeyEvent.KEYCODE_DEL && tryDeleteMention()) true else super.onKeyDown(keyCode, event)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (removalNotifying) return
        // Only a net shrink counts. Replacing 3 characters with 1 (3 to 1) notifies, while typing
        // (0 to 1) or an equal-length replacement does not.
        if (lengthBefore > 0 && lengthAfter < lengthBefore) {
            // The flag stops edits made by the listener from notifying again, and the finally
            // block clears it even if the listener throws.
            removalNotifying = true
            try {
                // 文本被删除后同步当前的 @ 成员列表
                val current = MentionSpanUtils.getMentions(this)
                // The listener is also called when no mentions remain.
                onMentionsRemoved?.invoke(current)
            } finally {
                removalNotifying = false
            }
        }
    }
}
