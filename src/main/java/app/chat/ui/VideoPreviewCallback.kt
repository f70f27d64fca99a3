/*
 * Serves as a one-argument callback for the video preview, with mode choosing the behaviour: 0
 * closes the activity, 1 shows or hides the top bar and bottom overlay according to a Boolean, and
 * any other mode treats the value as an action sheet option.
 */
package app.chat.ui

import android.view.View
import app.base.CoreBottomActionSheetOption
import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity
import kotlin.jvm.internal.Lambda

class VideoPreviewCallback(private val mode: Int, private val activity: ChatVideoPreviewActivity) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                // A value that is not a Boolean throws ClassCastException here.
                val showChrome = value as Boolean
                activity.binding.layoutTopBar.visibility = if (showChrome) View.VISIBLE else View.GONE
                activity.binding.layoutBottomOverlay.visibility = if (showChrome) View.VISIBLE else View.GONE
            }
            else -> {
                // Only the option with id "save_album" triggers a save; other options are ignored,
                // and a value of another type throws ClassCastException.
                if ((value as CoreBottomActionSheetOption).id == "save_album") {
                    activity.saveCurrentVideoToAlbum()
                }
            }
        }
    }
}
