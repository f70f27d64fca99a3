package app.util3

import android.view.View
import androidx.core.content.ContextCompat
import app.chat2.ChatTheme
import com.ixrivel.feature.im.R
import ui.graphics.SpeechTailDrawable

/** The chat bubble's background, by the sender's side and the chat's theme. */
object BubbleStyler {

    /** The bubble colour of an own (isMine) or received message in [theme]. */
    fun bubbleColor(isMine: Boolean, theme: ChatTheme): Int = when {
        theme == ChatTheme.PRIVATE && isMine -> R.color.chat_bubble_mine_private
        theme == ChatTheme.PRIVATE -> R.color.chat_bubble_other_private
        isMine -> R.color.chat_bubble_mine
        else -> R.color.chat_bubble_other
    }

    /** Gives a card or text view the bubble of its side: the tail on the right for own messages, on the left for others. */
    fun applyStyle(view: View, isMine: Boolean, theme: ChatTheme) {
        view.background = SpeechTailDrawable(view.context, ContextCompat.getColor(view.context, bubbleColor(isMine, theme)), isMine)
    }

    /** Puts a message container back to the default bubble of its side. */
    fun resetStyle(view: View, isMine: Boolean, theme: ChatTheme) {
        applyStyle(view, isMine, theme)
    }
}
