package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity

/** Action 0 yields a dimension in pixels; any other value opens the save-video sheet. */
internal class VideoSheetClickAction(
    private val activity: ChatVideoPreviewActivity,
    private val action: Int,
) : () -> Any {
    /**
     * The return type is Any because action 0 yields an Int and any other action yields Unit.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> activity.resources.getDimensionPixelSize(2131165821)
            else -> {
                activity.showSaveVideoSheet()
                Unit
            }
        }
    }
}
