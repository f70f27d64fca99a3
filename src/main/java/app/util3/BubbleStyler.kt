package app.util3

import android.view.View
import androidx.core.content.ContextCompat
import app.chat2.ChatTheme
import com.ixrivel.feature.im.R

/** The chat bubble's background, by the sender's side and the chat's theme. */
object BubbleStyler {

    /** The bubble drawable of an own (isMine) or received message in [theme]. */
    fun bubbleRes(isMine: Boolean, theme: ChatTheme): Int = when {
        theme == ChatTheme.PRIVATE && isMine -> R.drawable.bg_chat_bubble_mine_private
        theme == ChatTheme.PRIVATE -> R.drawable.bg_chat_bubble_other_private
        isMine -> R.drawable.bg_chat_bubble_mine
        else -> R.drawable.bg_chat_bubble_other
    }

    /** Gives a card or text view the bubble background of its side. */
    fun applyStyle(view: View, isMine: Boolean, theme: ChatTheme) {
        view.background = ContextCompat.getDrawable(view.context, bubbleRes(isMine, theme))
    }

    /** Puts a message container back to the default bubble of its side. */
    fun resetStyle(view: View, isMine: Boolean, theme: ChatTheme) {
        applyStyle(view, isMine, theme)
    }
}
