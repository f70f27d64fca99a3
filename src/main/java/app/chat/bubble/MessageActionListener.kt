package app.chat.bubble

import android.view.View
import com.ixrivel.feature.im.shared.model.ChatMessage

/** Receives the taps on a chat row outside its content: avatar, long-press, selection mark, resend. */
interface MessageActionListener {
    /** The sender's avatar was tapped. */
    fun onAvatarClick(message: ChatMessage)

    /** The row was long-pressed; [anchor] is the view the menu opens at. */
    fun onMessageLongClick(message: ChatMessage, anchor: View)

    /** The row was tapped while messages are being selected. */
    fun onSelectClick(message: ChatMessage)

    /** The failed mark of an own message was tapped. */
    fun onResendClick(message: ChatMessage)
}
