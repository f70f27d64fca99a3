package app.image

import android.content.Context
import android.widget.ImageView
import app.location2.MediaPermissionHelper

/** Product image loads of the mall lists: a URL or a drawable id, with placeholder and error drawables. */
object ApiImages {
    fun loadImage(context: Context, model: Any?, imageView: ImageView, placeholder: Int, error: Int, centerCrop: Boolean) {
        MediaPermissionHelper.loadImage(
            MediaPermissionHelper.primaryInstance, context, model, imageView, placeholder, error, centerCrop, false, 0,
        )
    }
}

/** Rounded-corner load of a URL or drawable id ([radius] px), with [placeholder] shown until it loads. */
fun loadImageWithTransformDefaults(context: Context, model: Any, imageView: ImageView, radius: Int, placeholder: Int) {
    MediaPermissionHelper.loadImageWithTransformDefaults(context, model as Comparable<*>, imageView, radius, placeholder, 0)
}
