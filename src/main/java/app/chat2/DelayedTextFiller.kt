/*
 * Fills the empty chat input with a draft from the view model, swaps the more button for the send
 * button, then posts a refocus. It stops without touching the input when no draft is found, a
 * fragment flag blocks it, or the input already holds text.
 */
package app.chat2

import android.view.View
import android.widget.EditText
import app.privatespace.chat.ChatInputAccessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// 取到草稿后填入输入框，并切换发送按钮的显示状态
internal class DelayedTextFiller(
    private val fragment: ChatFragment,
    private val editText: EditText,
) {
    suspend fun run(): Unit {
        val draft = Ref.ObjectRef<String>().apply { element = "" }
        // 共轮询 20 次：目标非空时取草稿，否则等待 50ms
        repeat(20) {
            if (fragment.viewModel.currentTarget().length > 0) {
                draft.element = fragment.viewModel.prepareJumpToUnread()
                return@repeat
            }
            delay(50L)
        }
        // 草稿仍为空时再取一次
        if (draft.element.isBlank()) {
            draft.element = fragment.viewModel.prepareJumpToUnread()
        }
        if (draft.element.isBlank()) return
        if (fragment.keyboardDismissed) return
        if (fragment.inputLocked) return
        // 输入框已有内容时不覆盖
        if (editText.text?.length ?: 0 > 0) return

        fragment.pendingKeyboardFlag = true
        // Setting keyboardDismissed here makes any later run of this filler stop at the
        // keyboardDismissed check.
        fragment.keyboardDismissed = true
        editText.setText(draft.element)
        // Puts the cursor after the draft, for example at 2 for "hi".
        editText.setSelection(draft.element.length)
        // 显示发送按钮，隐藏更多按钮
        (fragment.binding as ChatInputAccessor).sendButton.visibility = View.VISIBLE
        (fragment.binding as ChatInputAccessor).moreButton.visibility = View.GONE
        editText.post(EditTextRefocusRunnable(fragment, editText, 1))
    }
}
