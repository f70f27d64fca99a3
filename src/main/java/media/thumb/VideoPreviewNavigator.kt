package media.thumb

import app.common.AppHelper
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity

internal suspend fun UserEditVideoActivity.navigateToVideoPreview() {
    // Without a playable URL, no preview screen is opened.
    val ref = resolvePlayableUrl() ?: return
    // The instance is fetched for its init check; the postcard comes from the companion.
    AppHelper.getInstance()
    AppHelper.buildPostcard("/im/video_preview")
        .withString("video_url", ref)
        .navigation()
}
