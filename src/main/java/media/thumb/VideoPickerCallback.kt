/*
 * Lets one class serve two edit-video flows. The mode fixed at construction decides how the
 * untyped value is cast and which activity method runs.
 */
package media.thumb

import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity
import app.location2.PickedMedia
import app.base.CoreBottomActionSheetOption

/** Mode 0 handles a picked video; any other mode handles a chosen bottom-sheet option. */
internal class VideoPickerCallback(
    private val activity: UserEditVideoActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Unknown option IDs do nothing. A value that does not match the mode's type fails the
        // cast.
        when (mode) {
            0 -> activity.onVideoPicked((value as PickedMedia).uri)
            else -> when ((value as CoreBottomActionSheetOption).id) {
                "album" -> activity.pickVideoFromAlbum()
                "video_camera" -> activity.pickVideoFromCamera()
            }
        }
    }
}
