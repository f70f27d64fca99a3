/*
 * Loads the given image URL into the cover view through the activity's cover image loader, with
 * the default avatar drawable as placeholder.
 */
package app.user.editprofile

import android.widget.ImageView
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity
import com.ixrivel.feature_user.R

internal suspend fun CoverImageLoadCoroutine(activity: UserEditProfileActivity, coverView: ImageView, imageUrl: String) {
    activity.coverImageLoader.loadImage(
        imageView = coverView,
        imageUrl = imageUrl,
        placeholderResId = R.drawable.ic_cube_default_avatar,
    )
}
