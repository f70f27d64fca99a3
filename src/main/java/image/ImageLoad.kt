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
