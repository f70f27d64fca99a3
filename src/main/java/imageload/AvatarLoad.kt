package imageload

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an avatar unless the context is a finishing or destroyed activity (Glide refuses those);
 * a null url shows the error image. circle crops it to a circle.
 */
fun Context.loadAvatarChecked(url: String?, target: ImageView, placeholder: Int, error: Int, circle: Boolean) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    val request = Glide.with(this).load(url).placeholder(placeholder).error(error)
    (if (circle) request.circleCrop() else request).into(target)
}
