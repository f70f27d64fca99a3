package image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads url into imageView with its corners rounded by cornerRadius px (square when 0 or less);
 * placeholder shows while loading and error when the load fails.
 */
fun loadImage(context: Context, url: String, imageView: ImageView, cornerRadius: Int, placeholder: Int, error: Int) {
    val request = Glide.with(context).load(url).placeholder(placeholder).error(error)
    (if (cornerRadius > 0) request.transform(RoundedCorners(cornerRadius)) else request).into(imageView)
}

/** As loadImage, with one drawable shown both while loading and when the load fails. */
fun loadImageWithPlaceholder(context: Context, url: String, imageView: ImageView, cornerRadius: Int, placeholder: Drawable) {
    val request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
    (if (cornerRadius > 0) request.transform(RoundedCorners(cornerRadius)) else request).into(imageView)
}

/**
 * Loads url into targetView cropped to a circle; overrideSizeDp, when above 0, fixes the decoded
 * size (in dp) so list rows don't decode full-size images.
 */
fun Context.loadCircleAvatar(url: String, targetView: ImageView, placeholder: Int, error: Int, overrideSizeDp: Int = 0) {
    var request = Glide.with(this).load(url).placeholder(placeholder).error(error).circleCrop()
    if (overrideSizeDp > 0) request = request.override((overrideSizeDp * resources.displayMetrics.density).toInt())
    request.into(targetView)
}

/**
 * Loads url into targetView: centre-cropped when centerCrop, decoded as a still bitmap when asBitmap
 * (a GIF shows its first frame), corners rounded by cornerRadius px when above 0; placeholder shows
 * while loading and error when the load fails.
 */
fun Context.loadImageWithOptions(
    url: String,
    targetView: ImageView,
    cornerRadius: Int,
    placeholder: Int,
    error: Int,
    centerCrop: Boolean,
    asBitmap: Boolean,
) {
    val transforms = buildList<com.bumptech.glide.load.Transformation<android.graphics.Bitmap>> {
        if (centerCrop) add(com.bumptech.glide.load.resource.bitmap.CenterCrop())
        if (cornerRadius > 0) add(RoundedCorners(cornerRadius))
    }
    var options = com.bumptech.glide.request.RequestOptions().placeholder(placeholder).error(error)
    if (transforms.isNotEmpty()) options = options.transform(*transforms.toTypedArray())
    val manager = Glide.with(this)
    if (asBitmap) {
        manager.asBitmap().load(url).apply(options).into(targetView)
    } else {
        manager.load(url).apply(options).into(targetView)
    }
}
