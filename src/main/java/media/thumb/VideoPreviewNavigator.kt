package media.thumb

import app.common.AppHelper
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity

internal suspend fun UserEditVideoActivity.navigateToVideoPreview() {
    // Without a playable URL, no preview screen is opened.
    val ref = resolvePlayableUrl() ?: return
    AppHelper.getInstance()
        .buildPostcard("/im/video_preview")
        .withString("video_url", ref)
        .navigation()
}
