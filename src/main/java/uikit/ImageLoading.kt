package uikit

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.oss.OssAccessHelper
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * Loads [url] (an OSS reference or a full URL) into [imageView]. A placeholder or error drawable
 * of 0 is left unset. Nothing loads once the context's activity is finishing or destroyed.
 */
fun loadImage(
    context: Context,
    url: String?,
    imageView: ImageView,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    var request = Glide.with(context).load(url?.let { OssAccessHelper.toGlideModel(it) })
    if (placeholder != 0) request = request.placeholder(placeholder)
    if (error != 0) request = request.error(error)
    request.into(imageView)
}
