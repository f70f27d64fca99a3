package profilekit

import android.app.Activity
import android.view.View
import app.util3.openImagePreview

/**
 * Opens the image preview screen on [avatarUrl], as the mine tab's avatar click does; [anchor]
 * is the clicked avatar view.
 */
fun showAvatarPreview(activity: Activity, anchor: View, avatarUrl: String) {
    activity.openImagePreview(listOf(avatarUrl), fromView = anchor)
}
