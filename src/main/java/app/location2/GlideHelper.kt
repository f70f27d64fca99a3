package app.location2

import android.content.Context
import android.widget.ImageView

/**
 * Glide loads under the names the screens call; the work is MediaPermissionHelper's (one class
 * with the image loading merged into it).
 */
object GlideHelper {
    /** Center-cropped load with a placeholder and an error drawable. */
    fun loadCenterCropImageDefaults(activity: Context, imageUrl: Any?, target: ImageView, placeholderRes: Int, errorRes: Int) {
        MediaPermissionHelper.loadCenterCropImage(activity, imageUrl, target, placeholderRes, errorRes, false)
    }

    /** Plain load (no crop) with a placeholder and an error drawable. */
    fun loadImage(activity: Context, imageUrl: Any?, target: ImageView, placeholderRes: Int, errorRes: Int) {
        MediaPermissionHelper.loadImage(MediaPermissionHelper.primaryInstance, activity, imageUrl, target, placeholderRes, errorRes, false, false, 0)
    }
}
