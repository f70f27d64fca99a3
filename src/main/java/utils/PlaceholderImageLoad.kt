package utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [model] (a URL or a Uri) into [imageView] at [sizePx], showing [placeholder] until and unless it loads. */
fun loadImageWithPlaceholder(model: Any, imageView: ImageView, sizePx: Int, placeholder: Drawable) {
    Glide.with(imageView).load(model).override(sizePx).placeholder(placeholder).error(placeholder).into(imageView)
}
