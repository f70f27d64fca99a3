package media

import android.app.Activity
import android.widget.ImageView
import app.location2.MediaPermissionHelper

/**
 * Image loads the screens call by name. loadRounded crops to the view and rounds the corners by
 * radiusPx; the placeholder also stands in when the load fails.
 */
object ImageLoader {
    fun loadRounded(activity: Activity, url: String, imageView: ImageView, radiusPx: Int, placeholderRes: Int) {
        MediaPermissionHelper.loadRoundedImage(activity, url, imageView, radiusPx, placeholderRes, placeholderRes, false, false)
    }
}
