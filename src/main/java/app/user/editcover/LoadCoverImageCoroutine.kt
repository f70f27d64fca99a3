/*
 * Loads a cover into an image view, choosing the loader by URI scheme: content and file URIs, and
 * http(s) URLs that MediaUrlResolver marks as remote, go through MediaPermissionHelper; anything
 * else goes to the activity's coverImageLoader.
 */
package app.user.editcover

import android.net.Uri
import android.widget.ImageView
import app.location2.MediaPermissionHelper
import app.mine.MediaUrlResolver
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity
import com.ixrivel.feature_user.R
import java.util.Locale

internal suspend fun UserEditCoverActivity.loadCoverImage(
    imageView: ImageView,
    imageUri: Uri
) {
    val imageLoader = this.coverImageLoader
    // A missing scheme becomes empty, so a bare path reaches the coverImageLoader.
    val scheme = imageUri.scheme?.lowercase(Locale.ROOT) ?: ""
    val useLocalFallback = when (scheme) {
        "content", "file" -> true
        "http", "https" -> MediaUrlResolver.isRemoteUrl(imageUri.toString())
        else -> false
    }
    if (useLocalFallback) {
        MediaPermissionHelper.loadImage(MediaPermissionHelper.quaternaryInstance,
            imageView.context, imageUri, imageView, R.drawable.gray_round_placeholder, R.drawable.gray_round_placeholder, true, false, 64)
        return
    }
    imageLoader.loadImage(imageView, imageUri.toString(), R.drawable.gray_round_placeholder)
}
