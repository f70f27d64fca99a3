package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image cropped to a circle, with its placeholder and error art. */
object MobileImageLotteryService {
    @JvmStatic
    fun loadCircleImageDefaults(context: Context, model: Any?, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(model).placeholder(placeholder).error(error).circleCrop().into(imageView)
    }
}
