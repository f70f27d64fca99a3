/*
 * Deferred callback bound to a fragment and position; kind 0 acts only while the emoji panel is
 * visible, and any other kind finishes showing the keyboard.
 */
package app.chat2

import android.view.View

class ChatPanelCallback(
    private val fragment: ChatFragment,
    private val position: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            if (fragment.binding.emojiPanelRoot.visibility == View.VISIBLE) {
                fragment.onKeyboardHeightChanged(position)
                fragment.showEmojiPanelDelayed(position)
            }
        } else {
            fragment.finishKeyboardShow(position)
        }
    }
}
