/*
 * Wraps an activity as a Uri callback that forwards each picked video to onVideoPicked.
 */
package media.thumb

import android.net.Uri
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity

private class VideoPickedFunctionRef(
    private val receiver: UserEditVideoActivity,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = receiver.onVideoPicked(uri)
}
