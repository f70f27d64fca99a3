package profilekit

import android.app.Activity
import android.view.View
import app.util3.Router

/**
 * Opens the avatar preview screen for [avatarUrl], as the mine tab's avatar click does; [anchor]
 * is the clicked avatar view.
 */
fun showAvatarPreview(activity: Activity, anchor: View, avatarUrl: String) {
    activity.startActivity(Router.buildIntent(anchor.context, "/user/avatar_preview", mapOf("avatar_url" to avatarUrl)))
}
