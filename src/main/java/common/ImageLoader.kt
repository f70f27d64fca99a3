package common

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.location2.MediaPermissionHelper
import com.bumptech.glide.Glide

/** Image loads the private-space group screens call by name (Glide through MediaPermissionHelper). */
object ImageLoader {
    fun loadRounded(context: Context, url: String, imageView: ImageView, radiusPx: Int, placeholder: Int, error: Int) {
        MediaPermissionHelper.loadRoundedImage(context, url, imageView, radiusPx, placeholder, error, false, false)
    }

    fun load(context: Context, url: String, imageView: ImageView, placeholder: Int, error: Int) {
        MediaPermissionHelper.loadCenterCropImage(context, url, imageView, placeholder, error, false)
    }

    fun loadUri(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }
}
