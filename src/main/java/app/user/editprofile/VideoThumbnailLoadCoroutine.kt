/*
 * Loads a thumbnail from the ImageSource in the view's tag through the activity's loader and
 * passes the default avatar drawable. Any other tag skips loading.
 */
package app.user.editprofile

import android.widget.ImageView
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity
import com.ixrivel.feature_user.R
import media.thumb.ImageSource

internal suspend fun VideoThumbnailLoadCoroutine(view: ImageView, activity: UserEditProfileActivity) {
    val source = view.tag as? ImageSource ?: return
    activity.videoThumbnailLoader.loadThumbnail(
        view,
        source,
        R.drawable.ic_cube_default_avatar,
        null,
    )
}
