package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity

/** Action 0 opens the image action sheet; any other value closes the screen. */
internal class ActionSheetClickAction(
    private val activity: ChatImagePreviewActivity,
    private val action: Int,
) : () -> Unit {
    /**
     * Nothing runs at construction, so an instance can be passed wherever a () -> Unit callback is
     * expected.
     */
    override fun invoke() {
        when (action) {
            0 -> activity.showImageActionSheet()
            else -> activity.finish()
        }
    }
}
