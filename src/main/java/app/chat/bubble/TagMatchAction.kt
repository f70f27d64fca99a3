/*
 * Callback taking a Boolean that refreshes a chat message's media progress, but only if the chosen
 * view's image tag still equals tagValue. The Boolean argument is never read.
 */
package app.chat.bubble

import android.view.View
import android.widget.FrameLayout
import app.chat.media.MediaViewHolder
import com.ixrivel.feature.im.shared.model.ChatMessage

internal class TagMatchAction(
    private val target: FrameLayout?,
    private val callback: MessageViews,
    private val tagValue: String,
    private val handler: ChatMessageBinder,
    private val message: ChatMessage,
    private val holder: MediaViewHolder? = null,
) : (Boolean) -> Unit {
    /**
     * Builds the holder form: target is null, so invoke reads the tag from the holder's content
     * view and falls back to the message icon when that is null.
     */
    constructor(
        holder: MediaViewHolder,
        tagValue: String,
        handler: ChatMessageBinder,
        message: ChatMessage,
        callback: MessageViews,
    ) : this(null, callback, tagValue, handler, message, holder)

    override fun invoke(isOutgoing: Boolean) {
        // The tagged view is the holder's content view if given, else the target or the message icon
        val tagView: View = holder?.contentView() ?: (target ?: callback.messageIcon)
        if (tagView.getTag(R.id.image_id) == tagValue) {
            // Runs only on a tag match, passing false as the third argument; a view whose tag
            // differs is left untouched.
            handler.updateMediaProgress(message, callback, false)
        }
    }
}
